package com.adobe.cmo.library.operation;

import com.adobe.cmo.persistence.PersistenceManager;

import javax.inject.Inject;

public abstract class BaseFolioDownload<T> extends Operation<T>
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static PersistenceManager _persistenceManager;

    protected BaseFolioDownload()
    {
        super(true);
    }
}
