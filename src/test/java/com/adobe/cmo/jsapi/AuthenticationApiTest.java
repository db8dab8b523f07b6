/*
 * Checks the authentication bridge service against a StandInServer on the configured entitlement
 * port that holds one account. Activation reports a signed-out state. displaySignIn then opens the
 * sign-in dialog fragment. After a login through EntitlementService, the page is pushed an update
 * with the user name and token without being asked, and a second displaySignIn opens no dialog.
 */
package com.adobe.cmo.jsapi;

import static com.adobe.cmo.HtmlLibraryFragmentTest.get;
import static com.adobe.cmo.HtmlLibraryFragmentTest.lastMessage;
import static com.adobe.cmo.HtmlLibraryFragmentTest.launch;
import static com.adobe.cmo.HtmlLibraryFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;

import com.adobe.cmo.HtmlLibraryFragmentTest;
import com.adobe.cmo.LibraryActivity;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.library.HtmlLibraryView;
import com.adobe.cmo.standin.StandInServer;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HtmlLibraryFragmentTest.HtmlLibraryApp.class)
public class AuthenticationApiTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void reportsSignInAndOpensTheSignInDialogOnlyWhenSignedOut() throws Exception
    {
        File data = _folder.newFile();
        Files.write(data.toPath(), "account.reader@example.com=reading\n".getBytes("UTF-8"));
        // Uses the port of the configured entitlement server so that the login below reaches this
        // server.
        StandInServer server = new StandInServer(URI.create(get(SettingsService.class).getString("Servers/Entitlement")).getPort(), data);
        server.start();
        try
        {
            HtmlLibraryView view = launch();
            LibraryActivity activity = (LibraryActivity) view.getContext();
            post(view, "authenticationService", "activate", null);
            // Signed out, the update reports false with empty strings for the user name and the
            // token.
            assertEquals("{\"path\":\"authenticationService\",\"update\":{\"isUserAuthenticated\":false,\"userName\":\"\",\"token\":\"\"}}",
                    lastMessage(view, "authenticationService").toString());
            post(view, "authenticationService", "call", "{'method':'displaySignIn'}");
            shadowOf(Looper.getMainLooper()).idle();
            // The sign-in dialog is added under the tag "authDialog". It is found after the main
            // looper has run the call.
            DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("authDialog");
            assertNotNull(dialog);
            dialog.dismiss();
            // Runs the pending removal now. Otherwise the dismissed dialog could still be found
            // under its tag by the check at the end.
            activity.getFragmentManager().executePendingTransactions();

            EntitlementService entitlementService = get(EntitlementService.class);
            entitlementService.login("reader@example.com", "reading");
            // A login pushes an update with no path key and the new token, with no activate posted
            // first.
            assertEquals("{\"update\":{\"isUserAuthenticated\":true,\"userName\":\"reader@example.com\",\"token\":\"" + entitlementService.getToken() + "\"}}",
                    lastMessage(view, "authenticationService").toString());
            post(view, "authenticationService", "call", "{'method':'displaySignIn'}");
            shadowOf(Looper.getMainLooper()).idle();
            // Once signed in, displaySignIn adds no dialog.
            assertNull(activity.getFragmentManager().findFragmentByTag("authDialog"));
        }
        finally
        {
            server.stop();
        }
    }
}
