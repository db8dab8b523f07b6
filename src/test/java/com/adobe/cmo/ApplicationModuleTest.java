/*
 * Robolectric tests that check which implementations the application's Dagger graph supplies. Most
 * tests extend the running application's graph with a small module listing Holder, inject a fresh
 * Holder and inspect its fields. The others ask the graph for a type directly. One test edits the
 * shared settings before injecting and expects a different authentication provider.
 */
package com.adobe.cmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.distribution.DistributionService;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.library.operation.DownloadManager;
import com.adobe.cmo.library.operation.StackDownloadManager;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class ApplicationModuleTest
{
    /** Takes the module's bindings as the application's classes get them. */
    static class Holder
    {
        @Inject AuthenticationProvider _authenticationProvider;
        @Inject DownloadManager _downloadManager;
        /**
         * Injected a second time so a test can check that the binding yields one shared instance.
         */
        @Inject DownloadManager _sameDownloadManager;
        @Inject ImageLoader _imageLoader;
    }

    /**
     * addsTo makes this a plus-module of the application module, and injects lists Holder, which
     * Dagger requires before it will inject that class.
     */
    @dagger.Module(injects = Holder.class, addsTo = ApplicationModule.class)
    static class HolderModule
    {
    }

    /**
     * Taken from the running application, so all tests here share its graph and any settings
     * changed through it.
     */
    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

    private Holder inject()
    {
        Holder holder = new Holder();
        // plus returns a child graph holding HolderModule, and that child fills the Holder's
        // fields.
        _graph.plus(new HolderModule()).inject(holder);
        return holder;
    }

    @Test
    public void providesTheEntitlementServiceAndOneDownloadStack()
    {
        Holder holder = inject();
        assertTrue(holder._authenticationProvider instanceof EntitlementService);
        assertTrue(holder._downloadManager instanceof StackDownloadManager);
        // The same object both times shows the DownloadManager binding hands out a single
        // instance.
        assertSame(holder._downloadManager, holder._sameDownloadManager);
    }

    @Test
    public void providesTheDistributionServiceToTheContentViewer() throws Exception
    {
        ((JSONObject) _graph.get(SettingsService.class).get("Viewer")).put("AdobeContentViewer", true);
        // The Viewer settings object is changed in place, so the new value is in effect when
        // Holder is injected.
        assertTrue(inject()._authenticationProvider instanceof DistributionService);
    }

    @Test
    public void imageCacheNamesFilesWithoutTheQuery()
    {
        DiscCacheAware cache = inject()._imageLoader.getDiscCache();
        // URLs differing only in their query map to the same cache file, while different paths map
        // to different files.
        assertEquals(cache.get("http://localhost:8765/a/c.jpg?t=1"), cache.get("http://localhost:8765/a/c.jpg?t=2"));
        assertNotEquals(cache.get("http://localhost:8765/a/c.jpg"), cache.get("http://localhost:8765/a/d.jpg"));
    }

    @Test
    public void executorThreadsCarryTheirName() throws Exception
    {
        final String[] name = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        // Runs on an executor thread; the array carries the thread name out of the lambda and the
        // latch signals completion.
        _graph.get(BackgroundExecutor.class).execute(() -> {
            name[0] = Thread.currentThread().getName();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The name is passed as the assertion message so a failure shows the actual thread name.
        assertTrue(name[0], name[0].startsWith("ScheduledExecutor"));
    }
}
