/*
 * Tracks folio downloads in a list used as a stack, with the most recently monitored at the end.
 * Every change to the list happens under the instance lock. The removed-signal handler takes the
 * same lock, because removed() fires from OperationManager's executor thread.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.signal.Signal;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the monitored downloads as a stack, newest on top; a download leaves it once removed.
 */
public class StackDownloadManager implements DownloadManager
{
    private final List<BaseFolioDownload<?>> _stack = new ArrayList<BaseFolioDownload<?>>();

    private final Signal.Handler _removedHandler = new Signal.Handler()
    {
        @Override
        public void onDispatch(Object download)
        {
            synchronized (StackDownloadManager.this)
            {
                _stack.remove(download);
            }
        }
    };

    public StackDownloadManager(MainApplication app) {}

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void monitor(BaseFolioDownload<?> download)
    {
        // Removing first means monitoring a download again moves it to the top instead of listing
        // it twice.
        _stack.remove(download);
        _stack.add(download);
        ((Signal) download.getRemovedSignal()).addOnce(_removedHandler);
    }

    /**
     * Drops the downloads owned by that folio.
     */
    @Override
    public synchronized void informOfArchive(Folio folio)
    {
        for (BaseFolioDownload<?> download : new ArrayList<BaseFolioDownload<?>>(_stack))
        {
            if (download.getOwner() == folio)
            {
                _stack.remove(download);
            }
        }
    }

    @Override
    public synchronized void clearDownloadQueueExceptTop()
    {
        while (_stack.size() > 1)
        {
            // Index 0 is the oldest, and each dropped download is also cancelled; with four
            // stacked, three are cancelled and the newest stays.
            _stack.remove(0).cancel();
        }
    }
}
