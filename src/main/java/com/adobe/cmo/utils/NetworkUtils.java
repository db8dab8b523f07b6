/*
 * Wraps ConnectivityManager to report the active network and passes system connectivity broadcasts
 * on as a signal. The constructor registers one receiver on the application context. @Singleton
 * makes the graph build a single instance, so one receiver exists. Each broadcast dispatches a
 * freshly queried active network to the signal's handlers.
 */
package com.adobe.cmo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The current network, and a signal dispatched with it on each connectivity broadcast.
 */
@Singleton
public class NetworkUtils
{
    private final ConnectivityManager _connectivityManager;
    /**
     * Handlers receive null when a broadcast arrives while no network is active.
     */
    private final SignalFactory.SignalImpl<NetworkInfo> _networkChangedSignal;

    @Inject
    public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory)
    {
        _connectivityManager = connectivityManager;
        _networkChangedSignal = signalFactory.createSignal();
        // Registered on the application context rather than the injected one, so the receiver is
        // tied to the application's lifetime.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Queries the current state instead of reading the intent's extras; without a
                // handler argument, onReceive runs on the main thread.
                _networkChangedSignal.dispatch(getNetworkInfo());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The active network, null when there is none.
     */
    public NetworkInfo getNetworkInfo()
    {
        return _connectivityManager.getActiveNetworkInfo();
    }

    public boolean isOnline()
    {
        NetworkInfo info = getNetworkInfo();
        // Requires connected, not merely present, so a network still connecting counts as offline.
        return info != null && info.isConnected();
    }

    public Signal<NetworkInfo> getNetworkChangedSignal()
    {
        return _networkChangedSignal;
    }
}
