/*
 * Asks the package manager whether an installed app could open a URI, without starting anything.
 */
package com.adobe.cmo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

public class ExternalIntentHandler
{
    @Inject
    Context _context;

    @Inject
    public ExternalIntentHandler() {}

    /**
     * True when some installed activity can view the URI.
     */
    public boolean canHandleUri(Uri uri)
    {
        // Queries the activities matching a VIEW intent with no flags; an empty result means none
        // can.
        return !_context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0).isEmpty();
    }
}
