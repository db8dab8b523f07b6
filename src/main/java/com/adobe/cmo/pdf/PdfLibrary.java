package com.adobe.cmo.pdf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A PDF engine: opens documents, shared per path, and runs work on its worker thread.
 */
public abstract class PdfLibrary
{
    protected final Context _appContext;
    protected boolean _initialized;
    protected final Map<String, PdfDocument> _pdfDocMap = new HashMap<String, PdfDocument>();

    public PdfLibrary(Context context)
    {
        _appContext = context.getApplicationContext();
    }

    public abstract PdfDocument newPdfDocument(String filePath);

    public abstract void postToWorkerThread(Runnable runnable);

    /**
     * Forgets the cached documents; the next request for a path opens it again.
     */
    public synchronized void releaseResources()
    {
        _pdfDocMap.clear();
    }
}
