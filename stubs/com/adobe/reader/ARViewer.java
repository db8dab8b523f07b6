// Stand-in for the PDF reader engine's viewer (a native renderer): only its worker thread is real.
package com.adobe.reader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ARViewer
{
    private final ExecutorService _worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ARViewerWorker");
        t.setDaemon(true);
        return t;
    });

    public ARViewer(Context context, Object library) {}

    public void postToWorkerThread(Runnable runnable)
    {
        _worker.execute(runnable);
    }

    public void trimCache(ARDocViewManager viewManager) {}
}
