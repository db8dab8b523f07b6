/*
 * Checks the analytics bridge service end to end. It starts a StandInServer on the port of the
 * configured tracking server, launches the HTML library, and posts analytics calls through the
 * page bridge. The hits the server records are compared with the expected purchase and custom
 * event fields. Calls with the wrong method, a missing event or variables, or an unknown custom
 * event add no hit. After the user declines in the consent prompt, a valid call adds none either.
 */
package com.adobe.cmo.jsapi;

import static com.adobe.cmo.HtmlLibraryFragmentTest.get;
import static com.adobe.cmo.HtmlLibraryFragmentTest.lastMessage;
import static com.adobe.cmo.HtmlLibraryFragmentTest.launch;
import static com.adobe.cmo.HtmlLibraryFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.adobe.cmo.HtmlLibraryFragmentTest;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.HtmlLibraryView;
import com.adobe.cmo.standin.StandInServer;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = HtmlLibraryFragmentTest.HtmlLibraryApp.class)
public class AnalyticsApiTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void tracksPurchasesAndCustomEventsUntilTheUserDeclines() throws Exception
    {
        // Takes the port from the Analytics TrackingServer URL so the server receives the app's
        // hits. A fresh empty temporary file serves as its data.
        StandInServer server = new StandInServer(URI.create(get(SettingsService.class).getString("Analytics/TrackingServer")).getPort(), _folder.newFile());
        server.start();
        try
        {
            HtmlLibraryView view = launch();
            // Keeps the server's list of hits, which the await helper polls while new hits arrive.
            List<Map<String, String>> hits = server.getHits();
            post(view, "analyticsService", "activate", null);
            // An activate call gets back only the service path, with no update.
            assertEquals("{\"path\":\"analyticsService\"}", lastMessage(view, "analyticsService").toString());

            // The expected first hit shows how the call maps: entitlementCategory "subscription"
            // becomes purchaseType=SUBSCRIPTION, and the empty screenId is left out.
            post(view, "analyticsService", "call", "{'method':'trackPurchaseComplete','event':{'variables':{'entitlementCategory':'subscription',"
                    + "'productId':'com.example.issue1','purchasePrice':'1.99','screenId':'','customVariable10':'c10'}}}");
            // Each hit is awaited before the next call, so their order in the list is fixed.
            await(hits, 1);
            post(view, "analyticsService", "call", "{'method':'trackCustomEvent','event':{'analyticsEvent':'customEvent4','variables':{'stackId':'s2','customVariable1':'c1'}}}");
            await(hits, 2);
            assertEquals("{event=FOLIO_PURCHASE_COMPLETE, purchaseType=SUBSCRIPTION, productId=com.example.issue1, purchasePrice=1.99, customVariable10=c10}",
                    hits.get(0).toString());
            // customEvent4 is reported as CUSTOM_EVENT4, and only its non-empty variables are
            // sent.
            assertEquals("{event=CUSTOM_EVENT4, stackId=s2, customVariable1=c1}", hits.get(1).toString());

            // Nothing for another method, a missing event or variables, or an unknown custom event.
            post(view, "analyticsService", "call", "{'method':'trackPageView','event':{'variables':{'productId':'p'}}}");
            post(view, "analyticsService", "call", "{'method':'trackPurchaseStart','event':{}}");
            post(view, "analyticsService", "call", "{'method':'trackPurchaseStart'}");
            post(view, "analyticsService", "call", "{'method':'trackCustomEvent','event':{'analyticsEvent':'customEvent11','variables':{}}}");
            // The user declines in the consent prompt: nothing is tracked any more.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs the main-thread work from the button click, so the decline is stored before the
            // next call.
            shadowOf(Looper.getMainLooper()).idle();
            post(view, "analyticsService", "call", "{'method':'trackPurchaseStart','event':{'variables':{'productId':'p'}}}");
            // Leaves time for a hit that should not come, so the count below really checks that
            // nothing more was sent.
            Thread.sleep(500);
            assertEquals(2, hits.size());
        }
        finally
        {
            server.stop();
        }
    }

    /**
     * Polls up to 100 times 50 ms, about 5 seconds. It asserts the exact count, so an extra hit
     * fails as well as a missing one.
     */
    private static void await(List<Map<String, String>> hits, int count) throws InterruptedException
    {
        for (int i = 0; i < 100 && hits.size() < count; i++)
        {
            Thread.sleep(50);
        }
        assertEquals(count, hits.size());
    }
}
