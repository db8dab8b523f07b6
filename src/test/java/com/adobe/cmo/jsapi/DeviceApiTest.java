/*
 * Checks the device bridge service. Activation reports the device id, which also fills the visitor
 * id field, along with the OS string, the device name, whether purchasing is enabled, whether the
 * device is online and the network type. Each connectivity broadcast pushes an update with only
 * the network type and the online state. Changing the Viewer Marketplace setting and activating
 * again turns purchasing on.
 */
package com.adobe.cmo.jsapi;

import static com.adobe.cmo.HtmlLibraryFragmentTest.get;
import static com.adobe.cmo.HtmlLibraryFragmentTest.lastMessage;
import static com.adobe.cmo.HtmlLibraryFragmentTest.launch;
import static com.adobe.cmo.HtmlLibraryFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.adobe.cmo.HtmlLibraryFragmentTest;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.HtmlLibraryView;
import com.adobe.cmo.utils.DeviceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = HtmlLibraryFragmentTest.HtmlLibraryApp.class)
public class DeviceApiTest
{
    @Test
    public void reportsTheDeviceAndEachConnectivityChange() throws Exception
    {
        HtmlLibraryView view = launch();
        post(view, "deviceService", "activate", null);
        JSONObject update = lastMessage(view, "deviceService").getJSONObject("update");
        String deviceId = get(DeviceUtils.class).getDeviceId();
        assertEquals(deviceId, update.getString("deviceId"));
        // The visitor id field carries the same value as the device id that DeviceUtils returns.
        assertEquals(deviceId, update.getString("omnitureVisitorId"));
        assertEquals("Android " + Build.VERSION.RELEASE, update.getString("os"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, update.getString("deviceName"));
        assertFalse(update.getBoolean("isPurchasingEnabled"));
        assertTrue(update.getBoolean("isOnline"));
        // Robolectric's default active network is a connected mobile network, so the first report
        // is online with type MOBILE.
        assertEquals("MOBILE", update.getString("networkType"));

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast gives type UNKNOWN and offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("{\"update\":{\"networkType\":\"UNKNOWN\",\"isOnline\":false}}", lastMessage(view, "deviceService").toString());
        // A connected Wi-Fi network gives type WIFI and online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("{\"update\":{\"networkType\":\"WIFI\",\"isOnline\":true}}", lastMessage(view, "deviceService").toString());

        ((JSONObject) get(SettingsService.class).get("Viewer")).put("Marketplace", "GOOGLE");
        // A new activate is needed to read the changed setting, since connectivity updates carry
        // only the network fields.
        post(view, "deviceService", "activate", null);
        assertTrue(lastMessage(view, "deviceService").getJSONObject("update").getBoolean("isPurchasingEnabled"));
    }
}
