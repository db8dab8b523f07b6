package com.adobe.cmo.purchasing;

import android.app.Activity;

import com.adobe.cmo.MainApplication;

/**
 * Base of the activities that may start purchases; the resumed one is the current activity.
 */
public class PurchasingActivity extends Activity
{
    @Override
    protected void onResume()
    {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
