/*
 * Loads the publisher settings JSON once, at construction, and answers lookups by slash-separated
 * path. get walks the nested objects one name at a time; getBoolean and getString convert the
 * found value from its string form. An unreadable or invalid file is logged and replaced by an
 * empty object, so every lookup then returns null.
 */
package com.adobe.cmo.configuration;

import android.content.Context;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.google.common.io.CharStreams;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * The publisher's settings, read from the JSON file assets/settings.json. A path such as
 * "Analytics/ShowOptInDialog" names a value inside nested objects.
 */
@Singleton
public class SettingsService
{
    public static final String SETTINGS_FILE = "settings.json";

    JSONObject _settings;

    @Inject
    public SettingsService(Context context)
    {
        try
        {
            // Decodes as UTF-8 explicitly rather than with the platform default charset.
            Reader reader = new InputStreamReader(context.getAssets().open(SETTINGS_FILE), "UTF-8");
            try
            {
                _settings = new JSONObject(CharStreams.toString(reader));
            }
            finally
            {
                reader.close();
            }
        }
        catch (Exception e)
        {
            DpsLog.e(DpsLogCategory.ACTIVITY, e, "Could not read %s", SETTINGS_FILE);
            // The empty fallback keeps get working: every path then yields null.
            _settings = new JSONObject();
        }
    }

    /**
     * Null when the path names no value.
     */
    public Object get(String path)
    {
        Object value = _settings;
        // For Analytics/ShowOptInDialog, the walk reads Analytics from the root and then
        // ShowOptInDialog from that object. An absent name, or a non-object value partway along,
        // yields null. A path that ends on an object returns the JSONObject itself.
        for (String name : path.split("/"))
        {
            value = (value instanceof JSONObject) ? ((JSONObject)value).opt(name) : null;
        }
        return value;
    }

    public Boolean getBoolean(String path)
    {
        Object value = get(path);
        // Parses the value's text, so true or "TRUE" gives TRUE, while anything else, such as 1 or
        // "yes", gives FALSE.
        return (value == null) ? null : Boolean.valueOf(value.toString());
    }

    public String getString(String path)
    {
        Object value = get(path);
        return (value == null) ? null : value.toString();
    }

    public boolean isAdobeContentViewer()
    {
        // A missing setting counts as false.
        return Boolean.TRUE.equals(getBoolean("Viewer/AdobeContentViewer"));
    }
}
