package com.adobe.cmo.signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers added here are called, on the dispatching thread, for each value that the owner
 * dispatches; handlers added once are dropped after their first call.
 */
public class Signal<T>
{
    public interface Handler<T>
    {
        void onDispatch(T parameter);
    }

    protected final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
    protected final List<Handler<T>> _onceHandlers = new CopyOnWriteArrayList<Handler<T>>();

    public void add(Handler<T> handler)
    {
        _handlers.add(handler);
    }

    public void addOnce(Handler<T> handler)
    {
        _onceHandlers.add(handler);
    }

    public void remove(Handler<T> handler)
    {
        _handlers.remove(handler);
        _onceHandlers.remove(handler);
    }
}
