// Stand-in for the PDF reader engine's application object (a native renderer): plain, no rendering.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp
{
    public static class BitmapPool
    {
        public void onNewPDFDocument() {}

        public void releaseResource() {}
    }

    // The module injects this class statically, so it needs an injected static.
    @Inject static Context _context;

    private static final BitmapPool _bitmapPool = new BitmapPool();

    public static void init(Context context) {}

    public static BitmapPool getBitmapPool()
    {
        return _bitmapPool;
    }
}
