/*
 * Creates ORMLite DAOs that share the single helper's connection source and the model object
 * cache, and creates each entity's table first if it is missing.
 */
package com.adobe.cmo.persistence;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersistenceManager
{
    @Inject
    ModelObjectCache _modelObjectCache;

    @Inject
    ApplicationOpenHelper _helper;

    @Inject
    public PersistenceManager()
    {

    }

    public <T, ID> Dao<T, ID> createDao(final Class<T> clazz, final Class<ID> idClass) throws SQLException
    {
        ConnectionSource cs = _helper.getConnectionSource();

        // The table is made before the DAO, so queries against a fresh database find it.
        TableUtils.createTableIfNotExists(cs, clazz);

        Dao<T, ID> dao = DaoManager.createDao(cs, clazz);

        // A shared cache makes rows with the same class and id resolve to one instance, and routes
        // caching through ModelObjectCache.put.
        dao.setObjectCache(_modelObjectCache);

        return dao;
    }

    public <T> Dao<T, String> createDao(final Class<T> clazz) throws SQLException
    {
        // A shortcut for entities whose id is a String.
        return createDao(clazz, String.class);
    }
}
