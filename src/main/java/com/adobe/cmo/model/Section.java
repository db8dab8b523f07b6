package com.adobe.cmo.model;

import com.adobe.cmo.persistence.PersistenceManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

@DatabaseTable
public class Section
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField(id = true, columnName = "id")
    String _id;
}
