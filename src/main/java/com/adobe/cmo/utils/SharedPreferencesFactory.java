/*
 * Returns named SharedPreferences from the injected Context, so callers can get them through an
 * injectable object instead of a Context.
 */
package com.adobe.cmo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPreferencesFactory
{
    @Inject
    Context _context;

    @Inject
    public SharedPreferencesFactory() {}

    public SharedPreferences getSharedPreferences(String name, int mode)
    {
        return _context.getSharedPreferences(name, mode);
    }
}
