package com.adobe.cmo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * The user's preferences, keyed by the value of a string resource.
 */
public class PreferencesService
{
    @Inject
    Context _context;

    @Inject
    public PreferencesService() {}

    /**
     * Null when the preference was never set.
     */
    public Boolean getBoolean(int keyResId)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        String key = _context.getString(keyResId);
        return prefs.contains(key) ? Boolean.valueOf(prefs.getBoolean(key, false)) : null;
    }

    public void setBoolean(int keyResId, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(_context).edit().putBoolean(_context.getString(keyResId), value).apply();
    }
}
