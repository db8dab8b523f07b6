/*
 * Runs the library activity under an application whose HTML library is always reported as
 * available, and checks that the activity loads the bundled page with a JavaScript bridge and
 * handles the usage consent prompt. HtmlLibraryApp adds HtmlLibraryModule on top of the base
 * modules, so its AssetUtils answer wins. The static helpers are shared with the jsapi tests.
 * launch starts LibraryActivity and returns its HTML view. post calls the bridge the way the page
 * does. lastMessage drains the main looper and parses the JSON argument of the last script the
 * view evaluated, so each reply is read after the post that caused it.
 */
package com.adobe.cmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.HtmlLibraryView;
import com.adobe.cmo.utils.AssetUtils;
import com.adobe.cmo.utils.PreferencesService;
import com.adobe.cmo.webview.DpsWebViewJavascriptInterface;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = HtmlLibraryFragmentTest.HtmlLibraryApp.class)
public class HtmlLibraryFragmentTest
{
    /** The app as shipped with the publisher's assets/library/index.html. */
    public static class HtmlLibraryApp extends MainApplication
    {
        /**
         * Appends the override module after the base modules, so the graph built from this list
         * uses its AssetUtils binding.
         */
        @Override
        protected List<Object> getModules()
        {
            // Copies the inherited list into a new ArrayList, so the add below never changes the
            // list the superclass returned.
            List<Object> modules = new ArrayList<Object>(super.getModules());
            modules.add(new HtmlLibraryModule());
            return modules;
        }
    }

    /**
     * overrides lets this module replace a binding that the base modules already provide. library
     * stops Dagger 1 from reporting provider methods that nothing injects.
     */
    @dagger.Module(overrides = true, library = true)
    static class HtmlLibraryModule
    {
        @Provides AssetUtils provideAssetUtils()
        {
            return new AssetUtils()
            {
                @Override
                public boolean isHtmlLibraryAvailable()
                {
                    return true;
                }
            };
        }
    }

    /**
     * Looks the type up in the running application's object graph, so a test sees the instance the
     * app code gets and not a separate one.
     */
    public static <T> T get(Class<T> type)
    {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    public static HtmlLibraryView launch()
    {
        // setupActivity takes the activity through create, start and resume, so the page load and
        // the consent prompt have already started when this returns. If the layout has no
        // html_library_view, findViewById returns null and so does this method.
        return (HtmlLibraryView) Robolectric.setupActivity(LibraryActivity.class).findViewById(R.id.html_library_view);
    }

    /** Posts a message to the view's bridge as the page does. */
    public static void post(HtmlLibraryView view, String service, String action, String data) throws Exception
    {
        // Robolectric's WebView shadow keeps each object registered with addJavascriptInterface,
        // keyed by the name it was registered under.
        DpsWebViewJavascriptInterface bridge = (DpsWebViewJavascriptInterface) shadowOf(view).getJavascriptInterface(HtmlLibraryView.BRIDGE_NAME);
        // putOpt skips a null value, so an "activate" post carries only service and action. The
        // data strings in the tests use single quotes, which the org.json parser accepts.
        bridge.postMessage(new JSONObject().put("service", service).put("action", action).putOpt("data", data == null ? null : new JSONObject(data)).toString());
    }

    /** The JSON the page last got from the service. */
    public static JSONObject lastMessage(HtmlLibraryView view, String service) throws Exception
    {
        // Runs the work queued on the main thread, so a reply posted there has been evaluated
        // before the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // JSONObject.quote puts the service name in double quotes. For deviceService the prefix is
        // window.onNativeMessage("deviceService", followed by a space.
        String prefix = "window.onNativeMessage(" + JSONObject.quote(service) + ", ";
        // Passing the script as the message shows what was actually evaluated when the prefix does
        // not match.
        assertTrue(script, script.startsWith(prefix));
        // Cuts the prefix and the last two characters, the closing parenthesis and semicolon the
        // call ends with, which leaves only the JSON argument.
        return new JSONObject(script.substring(prefix.length(), script.length() - 2));
    }

    /**
     * Checks that the HTML fragment is used, that the bundled index page is loaded with JavaScript
     * on and the bridge registered as dpsBridge, and that the consent prompt is shown at launch.
     * Declining stores false for the usage tracking preference. A pause and resume after that adds
     * nothing to the shown dialogs, so the count stays at the first prompt.
     */
    @Test
    public void showsTheHtmlLibraryAndAsksForConsentUntilAnswered() throws Exception
    {
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        assertTrue(controller.get().getFragmentManager().findFragmentByTag("libraryFragmentTag") instanceof HtmlLibraryFragment);
        HtmlLibraryView view = (HtmlLibraryView) controller.get().findViewById(R.id.html_library_view);
        assertEquals("file:///android_asset/library/index.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(view).getJavascriptInterface("dpsBridge"));

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference read returns a Boolean object, so it is compared with Boolean.FALSE and
        // not with a primitive.
        assertEquals(Boolean.FALSE, get(PreferencesService.class).getBoolean(R.string.pref_usage_tracking));

        controller.pause().resume();
        // getShownDialogs records every dialog shown during the test, so a size of 1 means
        // resuming did not show the prompt a second time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noPromptWhenTheSettingIsOff() throws Exception
    {
        ((JSONObject) get(SettingsService.class).get("Analytics")).put("ShowOptInDialog", false);
        // The setting is changed in the live settings object before launch, because the previous
        // test shows that the prompt appears while the activity is being set up.
        launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
