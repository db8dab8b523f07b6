package com.adobe.cmo.signal.collection;

import com.adobe.cmo.signal.SignalFactory;

import javax.inject.Inject;

public class SignalingHashMap
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static SignalFactory _signalFactory;
}
