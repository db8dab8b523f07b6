/*
 * Runs a sign-in with the dialog's user name and password and reacts once to its outcome. The
 * click asks the LibraryActivity for a SignIn. If one is returned, follow attaches the outcome
 * handler. If null is returned, the fragment waits on the LibraryModel's changed signal until a
 * SignIn becomes the current state-changing operation, then follows that one. An AtomicBoolean
 * lets only the first of possibly two dispatches act, and the visible changes are run on the
 * activity's UI thread.
 */
package com.adobe.cmo.auth;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.cmo.LibraryActivity;
import com.adobe.cmo.MainApplication;
import com.adobe.cmo.R;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.library.operation.Operation;
import com.adobe.cmo.library.operation.SignIn;
import com.adobe.cmo.model.PropertyChange;
import com.adobe.cmo.signal.Signal;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The sign-in dialog: passes the credentials to the activity's signIn, shows why a sign-in
 * failed, and closes once one succeeds.
 */
public class AuthenticationFragment extends DialogFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        final TextView errorText = (TextView)view.findViewById(R.id.error_text);
        view.findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View button)
            {
                final Activity activity = getActivity();
                // Hides the previous failure's message before a new attempt starts.
                errorText.setVisibility(View.GONE);
                SignIn signIn = ((LibraryActivity)activity).signIn(
                        ((TextView)view.findViewById(R.id.user_name)).getText().toString(),
                        ((TextView)view.findViewById(R.id.password)).getText().toString());
                // Shared by every path of this click, so the outcome is handled once even when
                // follow calls the handler directly and the work-done signal fires as well.
                final AtomicBoolean handled = new AtomicBoolean();
                final Signal.Handler<Operation<Void>> handler = new Signal.Handler<Operation<Void>>()
                {
                    @Override
                    public void onDispatch(final Operation<Void> operation)
                    {
                        // getAndSet checks and marks in one atomic step, so two threads
                        // dispatching at once cannot both pass.
                        if (handled.getAndSet(true))
                        {
                            return;
                        }
                        // The dispatch may come from the background thread that ran the sign-in,
                        // and views must change on the UI thread. The activity captured at click
                        // time is used because getActivity returns null once the fragment is
                        // detached.
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (operation.getThrowable() == null)
                                {
                                    // A state-loss-tolerant dismiss, since the outcome can arrive
                                    // after the activity saved its state, where a plain dismiss
                                    // throws.
                                    dismissAllowingStateLoss();
                                }
                                else
                                {
                                    errorText.setText(operation.getThrowable().getMessage());
                                    errorText.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                };
                if (signIn != null)
                {
                    follow(signIn, handler);
                }
                else
                {
                    // The activity retries once the current operation is removed; the retry's
                    // SignIn becomes the library's current state-changing operation.
                    final LibraryModel libraryModel = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
                    // Changes whose current operation is not a SignIn leave this listener waiting;
                    // the first SignIn it sees ends the wait.
                    libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
                    {
                        @Override
                        public void onDispatch(List<PropertyChange<LibraryModel>> changes)
                        {
                            Operation<?> operation = libraryModel.getCurrentStateChangingOperation();
                            if (operation instanceof SignIn)
                            {
                                // Removed before following, so later model changes do not follow
                                // the same SignIn a second time.
                                libraryModel.getChangedSignal().remove(this);
                                follow((SignIn)operation, handler);
                            }
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Subscribes first and checks second, so a finish between the two steps is caught by one path
     * or the other.
     */
    private static void follow(SignIn signIn, Signal.Handler<Operation<Void>> handler)
    {
        // The work runs on a background thread and may be done already: its owner's
        // current operation is cleared before the work-done signal.
        signIn.getWorkDoneSignal().addOnce(handler);
        // No longer current means the work has finished, so the handler runs at once with the
        // SignIn's own result.
        if (signIn.getOwner().getCurrentStateChangingOperation() != signIn)
        {
            handler.onDispatch(signIn);
        }
    }
}
