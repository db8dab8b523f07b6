/*
 * Posts one analytics hit, as form parameters, to the server named by the Analytics/TrackingServer
 * setting, using the background executor. On the caller's thread, send reads the server and
 * flattens the variable map into alternating names and values. A runnable then posts them, checks
 * the response code and disconnects. I/O failures and non-200 answers are logged, not thrown, and
 * send returns before any network work begins.
 */
package com.adobe.cmo.analytics;

import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.net.HttpUrlConnectionFactory;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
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
    HttpUrlConnectionFactory _connectionFactory;

    @Inject
    public OmnitureTracker() {}

    /**
     * Sends one hit, its variables as form parameters, off the calling thread.
     */
    public void send(final Map<String, String> variables)
    {
        // Read on the calling thread, so the hit goes to the server configured when send was
        // called; a missing setting gives null.
        final String server = _settingsService.getString("Analytics/TrackingServer");
        // Flattened eagerly in the map's iteration order: for example, {event=X, productId=P}
        // becomes [event, X, productId, P], and later edits to the map do not change this list.
        final List<String> namesAndValues = new ArrayList<String>();
        for (Map.Entry<String, String> variable : variables.entrySet())
        {
            namesAndValues.add(variable.getKey());
            namesAndValues.add(variable.getValue());
        }
        _backgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    HttpURLConnection connection = _connectionFactory.post(server, namesAndValues.toArray(new String[0]));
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
                        // Disconnects in finally, so the connection is released even when reading
                        // the response code throws.
                        connection.disconnect();
                    }
                }
                catch (IOException e)
                {
                    // Logs the map itself, not the flattened list.
                    DpsLog.w(DpsLogCategory.ANALYTICS, e, "Could not send hit %s", variables);
                }
            }
        });
    }
}
