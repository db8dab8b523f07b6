/*
 * Simulates an upgrade from viewer 31.2 with an old entitlement ticket stored, and a StandInServer
 * on port 8765 serving the data written to a temporary properties file. After upgradeViewer, the
 * test polls until the server has seen device "device-1" and the service holds a different token.
 * It then checks the first entitlement's product id. The server is stopped in finally, so the port
 * is released even when an assertion fails.
 */
package com.adobe.cmo.entitlement;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.persistence.UpgradeHelper;
import com.adobe.cmo.standin.StandInServer;

import dagger.ObjectGraph;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitlementServiceTest
{
    @Test
    public void upgradeFrom31_2ReregistersTheDeviceAndRenewsTheTicket() throws Exception
    {
        File data = File.createTempFile("standin", ".properties");
        // These lines are the server's data: the old ticket and the entitlement list that the
        // checks below expect back.
        Files.writeString(data.toPath(), "ticket.old-ticket=reader\nentitlements.reader=p.1:purchase::\n");
        StandInServer server = new StandInServer(8765, data);
        server.start();
        try
        {
            Context context = MainApplication.getAppContext();
            // Sets the device id in the secure settings before the upgrade, so the device the
            // server records can be checked as "device-1".
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            context.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE).edit().putString("oldViewerVersion", "31.2").commit();
            context.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE).edit().putString("entitlementTicket", "old-ticket").commit();
            ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
            EntitlementService service = graph.get(EntitlementService.class);

            graph.get(UpgradeHelper.class).upgradeViewer();
            // Waits up to 500 times 20 ms, about 10 seconds, and stops as soon as the device is
            // registered and the token is no longer the old ticket.
            for (int i = 0; i < 500 && (!server.getDevices().contains("device-1") || "old-ticket".equals(service.getToken())); i++)
            {
                Thread.sleep(20);
            }
            assertTrue(server.getDevices().contains("device-1"));
            assertNotEquals("old-ticket", service.getToken());
            // The renewed session's first entitlement carries the product p.1 from the data file.
            assertEquals("p.1", service.getEntitlements().get(0).productId);
        }
        finally
        {
            server.stop();
        }
    }
}
