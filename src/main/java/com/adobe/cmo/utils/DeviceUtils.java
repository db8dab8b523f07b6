package com.adobe.cmo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Facts about the device and the installed application.
 */
public class DeviceUtils
{
    @Inject
    Context _context;

    @Inject
    public DeviceUtils() {}

    /**
     * The platform's id; where there is none (as on a test host), an id made once and kept.
     */
    public String getDeviceId()
    {
        String id = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null)
        {
            SharedPreferences prefs = _context.getSharedPreferences("DevicePrefs", Context.MODE_PRIVATE);
            id = prefs.getString("deviceId", null);
            if (id == null)
            {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("deviceId", id).apply();
            }
        }
        return id;
    }

    public String getDeviceName()
    {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getApplicationId()
    {
        return _context.getPackageName();
    }

    /**
     * The manifest's versionName; null if the package cannot be read.
     */
    public String getMarketingVersion()
    {
        try
        {
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    /**
     * Applies the screen orientation that the manifest declares for the activity.
     */
    public void setOrientationFromManifestLock(Activity activity)
    {
        try
        {
            activity.setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // not declared: keep the current orientation
        }
    }
}
