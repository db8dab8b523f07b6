/*
 * Loads the native PDF reader library and, only if that load succeeds, starts the reader app and
 * creates the viewer that all PDF work goes through. newPdfDocument caches one reference-counted
 * document per file path in the inherited _pdfDocMap, and tells the bitmap pool about each
 * request. Worker-thread posting and cache trimming are handed to the viewer, and are skipped when
 * there is none.
 */
package com.adobe.cmo.pdf;

import android.content.Context;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.reader.ARApp;
import com.adobe.reader.ARDocViewManager;
import com.adobe.reader.ARViewer;
import com.adobe.reader.JNIInitializer;

public class TetraPdfLibrary extends PdfLibrary
{
	/**
	 * Static, so it is shared by every instance, and each successful construction replaces it; it
	 * stays null until some construction succeeds.
	 */
	private static ARViewer _arViewer = null;

	public TetraPdfLibrary(Context context)
	{
		super(context);
		// _initialized gates every later ARApp call in this class.
		_initialized = JNIInitializer.ensureInit(context.getApplicationInfo().dataDir + "/lib/libAdobeReader.so");

		if (_initialized)
		{
			ARApp.init(_appContext);
			_arViewer = new ARViewer(_appContext, this);
		}
		else
		{
			DpsLog.e(DpsLogCategory.PDF, "PdfLibrary initialization failed.");
		}
	}

	@Override
	public synchronized PdfDocument newPdfDocument(final String filePath)
	{
        PdfDocument pdf = null;

        // Checked before _initialized, so a bad path throws even when the library failed to load.
        if ( filePath == null || filePath.isEmpty() )
        {
            throw new IllegalArgumentException("PDF filePath argument is invalid.");
        }

        // When the library is not initialized, the method returns null instead of throwing.
        if (_initialized)
        {
        	// Runs on every call, including repeated requests for a path that is already open.
        	ARApp.getBitmapPool().onNewPDFDocument();
        	
            // Lookup the document by filePath
            pdf = _pdfDocMap.get(filePath);
            // The key is the exact path string, so two different spellings of the same file give
            // two separate documents.
            if (null == pdf)
            {
            	DpsLog.d(DpsLogCategory.PDF, "PdfLibrary.newPdfDocument %s", filePath);

            	pdf = new TetraPdfDocument(this, filePath);

                _pdfDocMap.put(filePath, pdf);
            }

            // increase the reference counter
            pdf.AddRef();
        }

        return pdf;
	}

    @Override
    public void postToWorkerThread(Runnable runnable)
    {
    	if (_arViewer != null)
    		_arViewer.postToWorkerThread(runnable);
    }

	/**
	 * Base resources are released first, then the viewer cache is trimmed, and the bitmap pool is
	 * released last.
	 */
	@Override
	public synchronized void releaseResources()
	{
		super.releaseResources();
		
		trimCache(null);
		
		if (_initialized)
		{
			ARApp.getBitmapPool().releaseResource();
		}
	}
	
	public synchronized void trimCache(ARDocViewManager viewManager)
	{
        if (_arViewer != null)
        {
            _arViewer.trimCache(viewManager);
        }
	}
}
