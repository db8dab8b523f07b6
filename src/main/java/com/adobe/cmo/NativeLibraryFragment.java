/*
 * Shows the displayable folios as a list of title-and-number rows, with a search field that
 * filters them and a button that signs in or out. The view model and the authentication provider
 * each signal changes, and both handlers post the same refresh runnable to the main looper. On the
 * UI thread, refresh rebuilds the button label and the rows from the current state. The handlers
 * are added in onCreateView and removed in onDestroyView, together with any queued refresh, so a
 * late signal does not reach views that are gone.
 */
package com.adobe.cmo;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.library.model.LibraryViewModel;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.signal.Signal;
import com.google.common.base.Strings;

import java.util.List;

import javax.inject.Inject;

/**
 * The library when no HTML library ships: a searchable list of the displayable folios and a
 * sign-in / sign-out button.
 */
public class NativeLibraryFragment extends Fragment
{
    @Inject LibraryViewModel _libraryViewModel;
    @Inject LibraryModel _libraryModel;
    @Inject AuthenticationProvider _authenticationProvider;

    /**
     * Built on the main looper, not the constructing thread's looper, so every post runs on the UI
     * thread.
     */
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreateView; refresh empties and refills it.
     */
    private ArrayAdapter<String> _adapter;
    /**
     * Its label reflects isAuthenticated as of the last refresh.
     */
    private Button _signInButton;

    /** Both signals may fire on background threads; the views change on the UI thread. */
    private final Runnable _refresh = new Runnable()
    {
        @Override
        public void run()
        {
            refresh();
        }
    };

    private final Signal.Handler<Void> _changedHandler = new Signal.Handler<Void>()
    {
        @Override
        public void onDispatch(Void parameter)
        {
            _uiHandler.post(_refresh);
        }
    };

    /**
     * The Boolean state is ignored; refresh asks the provider again.
     */
    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>()
    {
        @Override
        public void onDispatch(Boolean parameter)
        {
            _uiHandler.post(_refresh);
        }
    };

    public NativeLibraryFragment()
    {
        // Fills the @Inject fields from the application graph before any view exists, so
        // onCreateView can use them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_native_library, container, false);
        _adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.folio_list)).setAdapter(_adapter);

        ((EditText) view.findViewById(R.id.search_field)).addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after every edit, including one that empties the field, so each change sets
                // the constraint and starts a new asynchronous update.
                _libraryViewModel.setFilterConstraint(s.toString());
                _libraryViewModel.updateDisplayableFoliosAsync();
            }
        });

        _signInButton = (Button) view.findViewById(R.id.sign_in_button);
        _signInButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Decides on the state at click time rather than on the label, which may lag until
                // the next refresh runs.
                if (_authenticationProvider.isAuthenticated())
                {
                    _libraryModel.signOut();
                }
                else
                {
                    ((LibraryActivity) getActivity()).showAuthentication();
                }
            }
        });

        // Subscribes before the first refresh and update, so a change signalled by that update is
        // not missed.
        _libraryViewModel.getChangedSignal().add(_changedHandler);
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
        // Fills the list from what the view model holds now; the update started next may replace
        // it later.
        refresh();
        _libraryViewModel.updateDisplayableFoliosAsync();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Unsubscribes and drops any queued refresh, since refresh would otherwise touch views of
        // a destroyed layout.
        _libraryViewModel.getChangedSignal().remove(_changedHandler);
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        _uiHandler.removeCallbacks(_refresh);
        super.onDestroyView();
    }

    private void refresh()
    {
        _signInButton.setText(_authenticationProvider.isAuthenticated() ? R.string.sign_out : R.string.sign_in);
        // Clears first, so each refresh replaces the rows instead of appending to them.
        _adapter.clear();
        List<Folio> folios = _libraryViewModel.getDisplayableFolios();
        // A null list leaves the list empty.
        if (folios != null)
        {
            for (Folio folio : folios)
            {
                // Nulls become empty text, so title Spring with a null number shows as Spring
                // followed by a trailing space.
                _adapter.add(Strings.nullToEmpty(folio.getMagazineTitle()) + " " + Strings.nullToEmpty(folio.getFolioNumber()));
            }
        }
    }
}
