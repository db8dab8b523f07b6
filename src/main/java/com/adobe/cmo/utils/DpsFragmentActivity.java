package com.adobe.cmo.utils;

import android.support.v4.app.FragmentActivity;

import com.adobe.cmo.MainApplication;

/**
 * Base of the support-library activities; the resumed one is the current activity.
 */
public class DpsFragmentActivity extends FragmentActivity
{
    @Override
    protected void onResume()
    {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
