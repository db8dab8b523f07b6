/*
 * Starts the in-app browser activity with a VIEW intent for a URL, finds the fragment tagged
 * browser_fragment, and checks that its WebView loaded exactly that URL. After the activity is
 * recreated, the same fragment instance is still under that tag and the container holds one child
 * view, so recreation neither replaces the fragment nor adds a second copy.
 */
package com.adobe.cmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest
{
    @Test
    public void showsTheUrlAndKeepsOneFragmentAcrossRecreation()
    {
        String url = "http://localhost:8765/offer.html";
        ActivityController<InAppBrowserActivity> controller = Robolectric.buildActivity(InAppBrowserActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag("browser_fragment");
        View view = fragment.getView();
        // The fragment's root view is either the WebView itself or a group whose first child is
        // the WebView, so both layouts are handled.
        WebView webView = (WebView) (view instanceof WebView ? view : ((ViewGroup) view).getChildAt(0));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        controller.recreate();
        assertSame(fragment, controller.get().getSupportFragmentManager().findFragmentByTag("browser_fragment"));
        // A count of 1 shows that recreating the activity did not put a second fragment view into
        // the container.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.browser_fragment_container)).getChildCount());
    }
}
