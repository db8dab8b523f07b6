/*
 * Holds the library's folios keyed by id and starts sign-in and sign-out operations, acting as
 * their Operation.Owner. The constructor loads every stored folio, and persist writes them all
 * back. Operations report themselves through setCurrentStateChangingOperation, which notifies the
 * changed signal, and signIn and signOut refuse to start while one is set. Mutators take an
 * Operation.Key, which only code inside Operation can construct.
 */
package com.adobe.cmo.library.model;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.library.operation.Operation;
import com.adobe.cmo.library.operation.OperationFactory;
import com.adobe.cmo.library.operation.OperationManager;
import com.adobe.cmo.library.operation.SignIn;
import com.adobe.cmo.library.operation.SignOut;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.PropertyChange;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's folios, loaded from the database when the model is created, and the library's
 * current state-changing operation.
 */
@Singleton
public class LibraryModel implements Operation.Owner
{
    @Inject
    OperationFactory _operationFactory;
    @Inject
    OperationManager _operationManager;

    private final PersistenceManager _persistenceManager;
    /**
     * A concurrent map, so callers of getFolios can iterate the live map while other threads add
     * or remove entries.
     */
    private final Map<String, Folio> _folios = new ConcurrentHashMap<String, Folio>();
    private final SignalFactory.SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;
    /**
     * volatile so the check in signIn and signOut sees a value that Operation.run cleared on the
     * executor thread.
     */
    private volatile Operation<?> _currentStateChangingOperation;

    @Inject
    public LibraryModel(SignalFactory signalFactory, PersistenceManager persistenceManager)
    {
        _changedSignal = signalFactory.createSignal();
        _persistenceManager = persistenceManager;
        try
        {
            // On SQLException the map keeps whatever was loaded before the failure, and
            // construction still succeeds.
            for (Folio folio : persistenceManager.createDao(Folio.class).queryForAll())
            {
                _folios.put(folio.getId(), folio);
            }
        }
        catch (SQLException e)
        {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Could not load the folios");
        }
    }

    public Map<String, Folio> getFolios()
    {
        return _folios;
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
    {
        return _changedSignal;
    }

    @Override
    public Operation<?> getCurrentStateChangingOperation()
    {
        return _currentStateChangingOperation;
    }

    @Override
    public void setCurrentStateChangingOperation(Operation.Key key, Operation<?> operation)
    {
        _currentStateChangingOperation = operation;
        _changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>("currentStateChangingOperation")));
    }

    /**
     * Starts a sign-in; null while another state-changing operation runs.
     */
    public synchronized SignIn signIn(String user, String password)
    {
        // For SignIn the factory's postConstruct makes this model the owner, so start's begin sets
        // the field before the lock is released; a second call then returns null until SignIn's
        // run clears it.
        if (_currentStateChangingOperation != null)
        {
            return null;
        }
        SignIn signIn = _operationFactory.createSignIn(user, password);
        _operationManager.start(signIn);
        return signIn;
    }

    /**
     * Starts a sign-out; null while another state-changing operation runs.
     */
    public synchronized SignOut signOut()
    {
        if (_currentStateChangingOperation != null)
        {
            return null;
        }
        SignOut signOut = _operationFactory.createSignOut();
        _operationManager.start(signOut);
        return signOut;
    }

    public void addFolios(Operation.Key key, Collection<Folio> folios)
    {
        for (Folio folio : folios)
        {
            _folios.put(folio.getId(), folio);
        }
    }

    public void removeFolios(Operation.Key key, Collection<Folio> folios)
    {
        for (Folio folio : folios)
        {
            // Removal goes by id, so the given Folio need not be the instance held in the map.
            _folios.remove(folio.getId());
        }
    }

    /**
     * Saves every folio of the library.
     */
    public void persist()
    {
        try
        {
            // Each folio is written separately, so a SQLException stops the loop with earlier
            // folios saved and later ones not.
            Dao<Folio, String> dao = _persistenceManager.createDao(Folio.class);
            for (Folio folio : _folios.values())
            {
                dao.createOrUpdate(folio);
            }
        }
        catch (SQLException e)
        {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Could not persist the library");
        }
    }
}
