package com.adobe.cmo.analytics;

import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends hits to the tracking server setting.
 */
@Singleton
public class OmnitureTracker
{
    @Inject
    SettingsService _settingsService;

    @Inject
    BackgroundExecutor _backgroundExecutor;

    @Inject
    public OmnitureTracker() {}

    /**
     * Sends one hit, its variables as query parameters, off the calling thread.
     */
    public void send(final Map<String, String> variables)
    {
        final String server = _settingsService.getString("Analytics/TrackingServer");
        _backgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    StringBuilder query = new StringBuilder();
                    for (Map.Entry<String, String> variable : variables.entrySet())
                    {
                        query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(variable.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(variable.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection)new URL(server + query).openConnection();
                    try
                    {
                        int code = connection.getResponseCode();
                        if (code != HttpURLConnection.HTTP_OK)
                        {
                            DpsLog.w(DpsLogCategory.ANALYTICS, "Tracking server answered %d", code);
                        }
                    }
                    finally
                    {
                        connection.disconnect();
                    }
                }
                catch (IOException e)
                {
                    DpsLog.w(DpsLogCategory.ANALYTICS, e, "Could not send hit %s", variables);
                }
            }
        });
    }
}
