package com.adobe.cmo.library.operation;

import com.adobe.cmo.persistence.PersistenceManager;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

@DatabaseTable
public abstract class FolioArchive extends Operation<Void>
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static PersistenceManager _persistenceManager;

    protected FolioArchive()
    {
        super(true);
    }
}
