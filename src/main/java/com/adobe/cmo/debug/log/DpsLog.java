/*
 * Wraps android.util.Log with printf-style formatting at the debug, warning and error levels, with
 * optional throwables. Every message passes through the shared format helper and is tagged with
 * the category's enum name.
 */
package com.adobe.cmo.debug.log;

import android.util.Log;

/**
 * Formats a message with String.format and writes it to android.util.Log, tagged with the
 * category's name.
 */
public final class DpsLog
{
    private DpsLog() {}

    public static void d(DpsLogCategory category, String format, Object... args)
    {
        Log.d(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args)
    {
        Log.w(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable t, String format, Object... args)
    {
        Log.w(category.name(), format(format, args), t);
    }

    public static void e(DpsLogCategory category, String format, Object... args)
    {
        Log.e(category.name(), format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable t, String format, Object... args)
    {
        Log.e(category.name(), format(format, args), t);
    }

    public static void e(DpsLogCategory category, Throwable t)
    {
        // String.valueOf turns a null message into the text "null".
        Log.e(category.name(), String.valueOf(t.getMessage()), t);
    }

    private static String format(String format, Object... args)
    {
        // Without arguments the format is returned unchanged, so a message such as "100% done" is
        // logged literally instead of being parsed as a format.
        return (args == null || args.length == 0) ? format : String.format(format, args);
    }
}
