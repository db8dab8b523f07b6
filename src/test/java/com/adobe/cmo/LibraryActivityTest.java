/*
 * Starts LibraryActivity under the default application, where the HTML library is not forced on,
 * and checks what it builds depending on whether it is the root of its task. As root it shows the
 * native library fragment with a search field, a "Sign In" button and a folio list. When it is not
 * the root it finishes and adds no library fragment.
 */
package com.adobe.cmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest
{
    /**
     * The task-root flag is set on the shadow before setup, because the activity checks it during
     * creation. The second test depends on this to see the activity finish.
     */
    private ActivityController<LibraryActivity> launch(boolean isTaskRoot)
    {
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class,
            new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        shadowOf(controller.get()).setIsTaskRoot(isTaskRoot);
        return controller.setup();
    }

    @Test
    public void showsTheNativeLibraryWithoutTheHtmlLibrary()
    {
        LibraryActivity activity = launch(true).get();
        assertFalse(activity.isFinishing());
        // No @Config replaces the application here, so the HTML library check gives the native
        // fragment.
        assertTrue(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag") instanceof NativeLibraryFragment);
        View container = activity.findViewById(R.id.fragment_container);
        assertTrue(container.findViewById(R.id.search_field) instanceof EditText);
        assertEquals("Sign In", ((Button) container.findViewById(R.id.sign_in_button)).getText().toString());
        assertTrue(container.findViewById(R.id.folio_list) instanceof ListView);
    }

    @Test
    public void nonRootRelaunchFinishes()
    {
        LibraryActivity activity = launch(false).get();
        assertTrue(activity.isFinishing());
        // A relaunch that is not the task root finishes without adding a library fragment under
        // libraryFragmentTag.
        assertNull(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"));
    }
}
