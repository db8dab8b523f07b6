/*
 * Checks what signing out does to the entitlements of folios: online, offline, and with a device
 * the server has not registered. It also checks what sign-out does to uninstalled folios in
 * content-viewer mode. setUp starts StandInServer with account reader, registered device device-1,
 * and device entitlements for p.kept and p.changed, then sets ANDROID_ID to device-1. Folios are
 * built from descriptors applied with a key taken from a throwaway Operation and put into
 * LibraryModel's map. Results are read both from memory and from the folio table.
 */
package com.adobe.cmo.library.operation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.adobe.cmo.LibraryActivity;
import com.adobe.cmo.MainApplication;
import com.adobe.cmo.R;
import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.distribution.DistributionService;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.vo.FolioDescriptor;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.standin.StandInServer;

import dagger.ObjectGraph;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest
{
    /**
     * A single anonymous Operation is made only to read its _key; updateWith takes this key with
     * every descriptor.
     */
    private static final Operation.Key KEY = new Operation<Void>(false)
    {
        @Override
        protected void doWork() {}
    }._key;

    private StandInServer _server;
    private ObjectGraph _graph;
    private LibraryActivity _activity;

    @Before
    public void setUp() throws Exception
    {
        File data = File.createTempFile("standin", ".properties");
        // device-1 is registered with an empty value. Its entitlements line gives p.kept a
        // purchase with empty subscriber fields, and p.changed a subscription from sub-1 of type
        // print.
        Files.writeString(data.toPath(), "account.reader=reading\ndevice.device-1=\n"
                + "entitlements.device-1=p.kept:purchase::,p.changed:subscription:sub-1:print\n");
        _server = new StandInServer(8765, data);
        _server.start();
        _graph = MainApplication.getApplication().getApplicationGraph();
        setDeviceId("device-1");
    }

    @After
    public void tearDown()
    {
        _server.stop();
    }

    private static void setDeviceId(String id)
    {
        // The test switches devices through this setting; device-2, set later, is not among the
        // devices in the data file.
        Settings.Secure.putString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private Folio folio(String id, String entitlementType, boolean installed)
    {
        Folio folio = new Folio(id);
        // The entitlement type goes in as its own descriptor. A second descriptor then sets
        // productId to p. plus the id, so kept and changed get p.kept and p.changed, which match
        // the server's entries.
        update(folio, entitlementType);
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.productId = "p." + id;
        descriptor.isInstalled = installed;
        folio.updateWith(KEY, descriptor);
        _graph.get(LibraryModel.class).getFolios().put(id, folio);
        return folio;
    }

    private static void update(Folio folio, String entitlementType)
    {
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.entitlementType = entitlementType;
        folio.updateWith(KEY, descriptor);
    }

    /** Signs in, then presses the native library's sign-out button and waits for the sign-out. */
    private void signOut() throws Exception
    {
        // The activity is built once and reused by every later sign-out within the same test.
        if (_activity == null)
        {
            _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        }
        // Content-viewer mode logs in through DistributionService, otherwise through
        // EntitlementService. Pressing the button with id sign_in_button is then expected to leave
        // the provider signed out once the operations end.
        AuthenticationProvider provider = _graph.get(SettingsService.class).isAdobeContentViewer()
                ? _graph.get(DistributionService.class) : _graph.get(EntitlementService.class);
        provider.login("reader", "reading");
        _activity.findViewById(R.id.sign_in_button).performClick();
        SignInTest.await(() -> _graph.get(OperationManager.class).getCurrentOperations().isEmpty());
        assertFalse(provider.isAuthenticated());
    }

    private String storedEntitlementType(String id) throws Exception
    {
        // Reads the column straight from the folio table, so the check covers what sign-out stored
        // and not only the object in memory.
        return _graph.get(PersistenceManager.class).createDao(Folio.class)
                .queryRaw("SELECT entitlementType FROM folio WHERE id = ?", id).getFirstResult()[0];
    }

    @Test
    public void signOutUpdatesEntitlements() throws Exception
    {
        // Online with device-1, kept matches p.kept and keeps purchase, and changed takes the
        // server's subscription fields. cleared has no server entry and becomes empty, and
        // integrator is emptied as well.
        Folio kept = folio("kept", "purchase", false), changed = folio("changed", "purchase", false);
        Folio cleared = folio("cleared", "purchase", false), integrator = folio("integrator", "integrator", false);
        signOut();
        assertEquals("purchase", kept.getEntitlementType());
        assertEquals("subscription", changed.getEntitlementType());
        assertEquals("sub-1", changed.getSubscriberId());
        assertEquals("print", changed.getSubscriberType());
        assertEquals("", cleared.getEntitlementType());
        assertEquals("", integrator.getEntitlementType());
        assertEquals("subscription", storedEntitlementType("changed"));

        // Offline, and on an entitlement error (an unregistered device), only integrator
        // entitlements are cleared.
        ConnectivityManager connectivityManager = (ConnectivityManager)MainApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // With no active network, cleared is reset to purchase and is expected to keep it, while
        // integrator is still emptied, in memory and in the table. The original network info is
        // saved so it can be restored.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        update(cleared, "purchase");
        update(integrator, "integrator");
        signOut();
        assertEquals("purchase", cleared.getEntitlementType());
        assertEquals("", integrator.getEntitlementType());
        assertEquals("", storedEntitlementType("integrator"));

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // The network is back, but device-2 is not a registered device on the server; as in the
        // offline case, the test expects only the integrator entitlement to change.
        setDeviceId("device-2");
        update(integrator, "integrator");
        signOut();
        assertEquals("purchase", cleared.getEntitlementType());
        assertEquals("subscription", changed.getEntitlementType());
        assertEquals("", integrator.getEntitlementType());
    }

    @Test
    public void signOutInContentViewerModeRemovesFoliosNotInstalled() throws Exception
    {
        ((JSONObject)_graph.get(SettingsService.class).get("Viewer")).put("AdobeContentViewer", true);
        Folio installed = folio("installed", null, true);
        folio("notInstalled", null, false);
        // Persisting first puts both folios in the table, so the final countOf of 1 shows that
        // sign-out removed the row as well as the map entry.
        _graph.get(LibraryModel.class).persist();
        signOut();
        assertEquals(installed, _graph.get(LibraryModel.class).getFolios().get("installed"));
        assertFalse(_graph.get(LibraryModel.class).getFolios().containsKey("notInstalled"));
        assertEquals(1, _graph.get(PersistenceManager.class).createDao(Folio.class).countOf());
    }
}
