/*
 * Reads the application's packaged assets through the injected Context.
 */
package com.adobe.cmo.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;

public class AssetUtils
{
    @Inject
    Context _context;

    @Inject
    public AssetUtils() {}

    /**
     * True when the publisher's HTML library, assets/library/index.html, ships.
     */
    public boolean isHtmlLibraryAvailable()
    {
        try
        {
            // Lists the names inside the library asset folder and looks for index.html among them.
            return Arrays.asList(_context.getAssets().list("library")).contains("index.html");
        }
        catch (IOException e)
        {
            // An IOException while listing counts as the library being absent.
            return false;
        }
    }
}
