/*
 * Drives sign-in through LibraryActivity's authentication dialog against a StandInServer on port
 * 8765, whose data file holds one account: reader, with password reading. After each click the
 * test polls with await until OperationManager has no current operations, then runs the tasks
 * queued on the main looper before it checks the views. The second test keeps an operation running
 * on a latch, and expects the sign-in to complete only after that operation is released.
 */
package com.adobe.cmo.library.operation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.adobe.cmo.LibraryActivity;
import com.adobe.cmo.MainApplication;
import com.adobe.cmo.R;
import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.standin.StandInServer;

import dagger.ObjectGraph;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
    private StandInServer _server;
    private ObjectGraph _graph;
    private LibraryActivity _activity;

    @Before
    public void setUp() throws Exception
    {
        // Each test writes a fresh temporary properties file, which the server loads in its
        // constructor.
        File data = File.createTempFile("standin", ".properties");
        Files.writeString(data.toPath(), "account.reader=reading\n");
        _server = new StandInServer(8765, data);
        _server.start();
        _graph = MainApplication.getApplication().getApplicationGraph();
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
    }

    @After
    public void tearDown()
    {
        // Stopping the server frees port 8765 for the server the next test starts.
        _server.stop();
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 seconds, then checks the condition once more so
     * that a timeout fails as an assertion. Idling the main looper afterwards runs whatever was
     * queued to it.
     */
    static void await(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 500 && !condition.call(); i++)
        {
            Thread.sleep(20);
        }
        assertTrue(condition.call());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInThroughTheDialog() throws Exception
    {
        _activity.showAuthentication();
        // The activity is asked twice, yet the test expects one dialog under the tag authDialog,
        // as the count of DialogFragments checks.
        _activity.showAuthentication();
        DialogFragment dialog = (DialogFragment)_activity.getFragmentManager().findFragmentByTag("authDialog");
        assertEquals(1, _activity.getFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
        View view = dialog.getView();
        AuthenticationProvider provider = _graph.get(EntitlementService.class);
        OperationManager operationManager = _graph.get(OperationManager.class);

        ((TextView)view.findViewById(R.id.user_name)).setText("reader");
        ((TextView)view.findViewById(R.id.password)).setText("wrong");
        view.findViewById(R.id.sign_in_button).performClick();
        await(() -> operationManager.getCurrentOperations().isEmpty());
        TextView errorText = (TextView)view.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, errorText.getVisibility());
        // The wrong password makes the server answer 401 with Unknown user name or wrong password,
        // and the dialog's error text is expected to contain that text.
        assertTrue(errorText.getText().toString(), errorText.getText().toString().contains("wrong password"));
        assertFalse(provider.isAuthenticated());

        ((TextView)view.findViewById(R.id.password)).setText("reading");
        view.findViewById(R.id.sign_in_button).performClick();
        await(() -> operationManager.getCurrentOperations().isEmpty());
        assertTrue(provider.isAuthenticated());
        assertNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
    }

    @Test
    public void signInAskedDuringAnotherOperationStartsWhenItIsRemoved() throws Exception
    {
        final CountDownLatch release = new CountDownLatch(1);
        // doWork blocks on the release latch, so this operation stays current until the test
        // counts the latch down.
        Operation<Void> running = new Operation<Void>(true)
        {
            @Override
            protected void doWork() throws Throwable
            {
                release.await();
            }
        };
        running.setOwner(_graph.get(LibraryModel.class));
        _graph.get(OperationManager.class).start(running);

        _activity.showAuthentication();
        View view = ((DialogFragment)_activity.getFragmentManager().findFragmentByTag("authDialog")).getView();
        ((TextView)view.findViewById(R.id.user_name)).setText("reader");
        ((TextView)view.findViewById(R.id.password)).setText("reading");
        view.findViewById(R.id.sign_in_button).performClick();
        AuthenticationProvider provider = _graph.get(EntitlementService.class);
        // Right after the click the blocking operation is still running, so the provider is not
        // yet authenticated. Releasing it lets the queued work go on, and await then waits for
        // both authentication and an empty operation list.
        assertFalse(provider.isAuthenticated());
        release.countDown();
        OperationManager operationManager = _graph.get(OperationManager.class);
        await(() -> provider.isAuthenticated() && operationManager.getCurrentOperations().isEmpty());
        assertNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
    }
}
