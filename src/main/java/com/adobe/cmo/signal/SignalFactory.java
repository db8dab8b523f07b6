package com.adobe.cmo.signal;

import javax.inject.Inject;

public class SignalFactory
{
    /**
     * A signal whose owner may dispatch it.
     */
    public static class SignalImpl<T> extends Signal<T>
    {
        public void dispatch(T parameter)
        {
            for (Handler<T> handler : _onceHandlers)
            {
                // Removed before the call, so a handler that adds itself again runs next time.
                if (_onceHandlers.remove(handler))
                {
                    handler.onDispatch(parameter);
                }
            }
            for (Handler<T> handler : _handlers)
            {
                handler.onDispatch(parameter);
            }
        }
    }

    @Inject
    public SignalFactory() {}

    public <T> SignalImpl<T> createSignal()
    {
        return new SignalImpl<T>();
    }
}
