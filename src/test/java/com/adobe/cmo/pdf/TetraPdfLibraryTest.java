/*
 * Checks TetraPdfLibrary's document cache and its worker thread under Robolectric. A repeated path
 * is expected to return the same PdfDocument with a higher _refCount, and another path a new
 * document with a count of 1. After releaseResources the same path gives a new document. An empty
 * or null path throws IllegalArgumentException. A task given to postToWorkerThread is expected to
 * run on a thread other than the test's.
 */
package com.adobe.cmo.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TetraPdfLibraryTest
{
    private final TetraPdfLibrary _library = new TetraPdfLibrary(RuntimeEnvironment.getApplication());

    @Test
    public void cachesOneCountedDocumentPerPath()
    {
        PdfDocument first = _library.newPdfDocument("/folios/a.pdf");
        assertSame(first, _library.newPdfDocument("/folios/a.pdf"));
        assertEquals(2, first._refCount);
        PdfDocument other = _library.newPdfDocument("/folios/b.pdf");
        assertNotSame(first, other);
        assertEquals(1, other._refCount);

        _library.releaseResources();
        assertNotSame(first, _library.newPdfDocument("/folios/a.pdf"));

        // fail(path) runs only when no exception was thrown; the empty catch lets the loop go on
        // from the empty string to null.
        for (String path : new String[] {"", null})
        {
            try
            {
                _library.newPdfDocument(path);
                fail(path);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }

    @Test
    public void postsWorkToTheWorkerThread() throws Exception
    {
        final Thread[] ranOn = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        _library.postToWorkerThread(() -> {
            ranOn[0] = Thread.currentThread();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ranOn[0]);
    }
}
