/*
 * Shows a yes/no dialog asking whether usage may be tracked and stores the answer as the
 * usage-tracking preference. TrackerService checks that preference before each event.
 */
package com.adobe.cmo.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.cmo.R;
import com.adobe.cmo.utils.PreferencesService;

import javax.inject.Inject;

public class TrackerServiceUtils
{
    @Inject
    PreferencesService _preferencesService;

    @Inject
    public TrackerServiceUtils() {}

    /**
     * Asks whether usage may be tracked; the answer is stored as the usage-tracking preference.
     */
    public void showEnableUsageTrackerPrompt(Activity activity)
    {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // One listener serves both buttons: the positive button stores true and the
                // negative button stores false. Cancelling without pressing either button stores
                // nothing.
                _preferencesService.setBoolean(R.string.pref_usage_tracking, which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        new AlertDialog.Builder(activity).setTitle(R.string.usage_tracking_title).setMessage(R.string.usage_tracking_message)
                .setPositiveButton(R.string.yes, listener).setNegativeButton(R.string.no, listener).show();
    }
}
