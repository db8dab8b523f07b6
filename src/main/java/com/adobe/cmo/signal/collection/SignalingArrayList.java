/*
 * Extends a copy-on-write list so that add(E) also dispatches its add signal with a one-element
 * list. Only that single-element add is overridden here.
 */
package com.adobe.cmo.signal.collection;

import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * A thread-safe list whose add signal carries the elements just added.
 */
public class SignalingArrayList<E> extends CopyOnWriteArrayList<E>
{
    private static final long serialVersionUID = 1L;

    @Inject
    static SignalFactory _signalFactory;

    /**
     * The initializer reads the static factory, so static injection has to run before any list is
     * built, or construction throws NullPointerException.
     */
    private final transient SignalFactory.SignalImpl<List<E>> _addSignal = _signalFactory.createSignal();

    public Signal<List<E>> getAddSignal()
    {
        return _addSignal;
    }

    @Override
    public boolean add(E element)
    {
        super.add(element);
        // Dispatched after storing the element, on the caller's thread, so handlers already find
        // it in the list.
        _addSignal.dispatch(Collections.singletonList(element));
        return true;
    }
}
