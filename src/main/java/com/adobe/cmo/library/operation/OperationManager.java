package com.adobe.cmo.library.operation;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.signal.collection.SignalingArrayList;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs operations on the background executor and lists those that are running.
 */
@Singleton
public class OperationManager
{
    @Inject
    BackgroundExecutor _executor;

    private final SignalingArrayList<Operation<?>> _currentOperations = new SignalingArrayList<Operation<?>>();

    @Inject
    public OperationManager() {}

    public SignalingArrayList<Operation<?>> getCurrentOperations()
    {
        return _currentOperations;
    }

    /**
     * Adds the operation, makes it its owner's current state-changing operation, then runs it in
     * the background; once its work is done it is removed.
     */
    public void start(final Operation<?> operation)
    {
        _currentOperations.add(operation);
        operation.begin();
        _executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                operation.run();
                if (operation.getThrowable() != null)
                {
                    DpsLog.w(DpsLogCategory.LIBRARY, operation.getThrowable(), "%s failed", operation);
                }
                _currentOperations.remove(operation);
                operation.removed();
            }
        });
    }
}
