/*
 * Maps a ConnectivityManager network type onto a small enum and folds every other type into
 * UNKNOWN.
 */
package com.adobe.cmo.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType
{
    WIFI, MOBILE, ETHERNET, WIMAX, BLUETOOTH, UNKNOWN;

    public static NetworkType getNetworkType(NetworkInfo info)
    {
        // A null NetworkInfo becomes -1, which matches no case; so having no active network yields
        // UNKNOWN instead of throwing.
        switch (info == null ? -1 : info.getType())
        {
            case ConnectivityManager.TYPE_WIFI: return WIFI;
            case ConnectivityManager.TYPE_MOBILE: return MOBILE;
            case ConnectivityManager.TYPE_ETHERNET: return ETHERNET;
            case ConnectivityManager.TYPE_WIMAX: return WIMAX;
            case ConnectivityManager.TYPE_BLUETOOTH: return BLUETOOTH;
            default: return UNKNOWN;
        }
    }
}
