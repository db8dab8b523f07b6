package com.adobe.cmo.library.operation;

import com.adobe.cmo.persistence.PostConstruct;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;
import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

/**
 * A unit of work that OperationManager runs in the background. A state-changing operation is its
 * owner's current state-changing operation while it runs.
 */
public abstract class Operation<T> implements PostConstruct
{
    /**
     * The token that model mutators take; only operations can make one.
     */
    public static final class Key
    {
        private Key() {}
    }

    /**
     * What an operation can be owned by.
     */
    public interface Owner
    {
        Operation<?> getCurrentStateChangingOperation();

        void setCurrentStateChangingOperation(Key key, Operation<?> operation);
    }

    @DatabaseField(id = true, columnName = "id")
    String _id = UUID.randomUUID().toString();

    protected final Key _key = new Key();
    private final boolean _isStateChanging;
    private Owner _owner;
    private volatile Throwable _throwable;
    private volatile boolean _cancelled;
    private boolean _postConstructed;
    private final SignalFactory.SignalImpl<Operation<T>> _workDoneSignal = new SignalFactory.SignalImpl<Operation<T>>();
    private final SignalFactory.SignalImpl<Operation<T>> _removedSignal = new SignalFactory.SignalImpl<Operation<T>>();

    protected Operation(boolean isStateChanging)
    {
        _isStateChanging = isStateChanging;
    }

    protected abstract void doWork() throws Throwable;

    public void setOwner(Owner owner)
    {
        _owner = owner;
    }

    public Owner getOwner()
    {
        return _owner;
    }

    public boolean isStateChanging()
    {
        return _isStateChanging;
    }

    public Signal<Operation<T>> getWorkDoneSignal()
    {
        return _workDoneSignal;
    }

    public Signal<Operation<T>> getRemovedSignal()
    {
        return _removedSignal;
    }

    public Throwable getThrowable()
    {
        return _throwable;
    }

    public void cancel()
    {
        _cancelled = true;
    }

    public boolean isCancelled()
    {
        return _cancelled;
    }

    @Override
    public void postConstruct()
    {
        _postConstructed = true;
    }

    @Override
    public boolean shouldPostConstruct()
    {
        return !_postConstructed;
    }

    /**
     * Called by OperationManager when the operation starts.
     */
    void begin()
    {
        if (_isStateChanging && _owner != null)
        {
            _owner.setCurrentStateChangingOperation(_key, this);
        }
    }

    /**
     * Called by OperationManager on its background thread: runs the work, keeps what it threw,
     * clears the owner's current operation and signals that the work is done.
     */
    void run()
    {
        try
        {
            doWork();
        }
        catch (Throwable t)
        {
            _throwable = t;
        }
        if (_isStateChanging && _owner != null && _owner.getCurrentStateChangingOperation() == this)
        {
            _owner.setCurrentStateChangingOperation(_key, null);
        }
        _workDoneSignal.dispatch(this);
    }

    void removed()
    {
        _removedSignal.dispatch(this);
    }
}
