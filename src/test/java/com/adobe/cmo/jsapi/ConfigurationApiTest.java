/*
 * Checks the configuration bridge service. Activation reports the application id and the two
 * version fields. canOpenURL answers with the caller's callbackId and whether any activity
 * resolves a VIEW intent for the URL. Calls with an empty URL, an empty callbackId or no
 * callbackId get no reply, which the test shows by finding the previous answer still the last
 * message.
 */
package com.adobe.cmo.jsapi;

import static com.adobe.cmo.HtmlLibraryFragmentTest.lastMessage;
import static com.adobe.cmo.HtmlLibraryFragmentTest.launch;
import static com.adobe.cmo.HtmlLibraryFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.adobe.cmo.HtmlLibraryFragmentTest;
import com.adobe.cmo.library.HtmlLibraryView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HtmlLibraryFragmentTest.HtmlLibraryApp.class)
public class ConfigurationApiTest
{
    @Test
    public void reportsTheApplicationAndWhetherUrlsCanBeOpened() throws Exception
    {
        HtmlLibraryView view = launch();
        post(view, "configurationService", "activate", null);
        JSONObject update = lastMessage(view, "configurationService").getJSONObject("update");
        assertEquals("com.adobe.cmo", update.getString("applicationID"));
        assertEquals("32.3.1", update.getString("applicationVersion"));
        assertEquals("32.3.1", update.getString("adobeApplicationVersion"));

        // Registers a resolver entry with the shadow package manager, so a VIEW intent for exactly
        // this URL resolves to an activity and the answer is true.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")), browser);
        post(view, "configurationService", "call", "{'method':'canOpenURL','url':'https://example.com/a','callbackId':'1'}");
        assertEquals("{\"update\":{\"callbackId\":\"1\",\"urlCanBeOpened\":true}}", lastMessage(view, "configurationService").toString());
        // Nothing resolves for the "other" scheme, so the answer with callbackId 2 is false.
        post(view, "configurationService", "call", "{'method':'canOpenURL','url':'other:thing','callbackId':'2'}");
        String answer = lastMessage(view, "configurationService").toString();
        assertEquals("{\"update\":{\"callbackId\":\"2\",\"urlCanBeOpened\":false}}", answer);

        post(view, "configurationService", "call", "{'method':'canOpenURL','url':'','callbackId':'3'}");
        post(view, "configurationService", "call", "{'method':'canOpenURL','url':'https://example.com/a','callbackId':''}");
        post(view, "configurationService", "call", "{'method':'canOpenURL','url':'https://example.com/a'}");
        // The last evaluated script is still the callbackId 2 answer, so none of the three calls
        // above produced a reply.
        assertEquals(answer, lastMessage(view, "configurationService").toString());
    }
}
