/*
 * Library screen activity that picks an HTML or a native library fragment and routes sign-in
 * requests. onCreate refuses to run as a non-root activity launched into a new task; otherwise it
 * installs the library fragment under the tag libraryFragmentTag. signIn later finds that fragment
 * by the same tag and lets it handle sign-in if it can. Dependencies come from the application
 * graph in the constructor.
 */
package com.adobe.cmo;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.cmo.auth.AuthProgressDialogFactory;
import com.adobe.cmo.auth.AuthenticationFragment;
import com.adobe.cmo.auth.AuthenticationHandlerFactory;
import com.adobe.cmo.auth.ISignInHandler;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.library.operation.SignIn;
import com.adobe.cmo.purchasing.PurchasingActivity;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.utils.AssetUtils;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.ExternalIntentHandler;
import com.adobe.cmo.utils.NetworkUtils;

import javax.inject.Inject;

public class LibraryActivity extends PurchasingActivity implements ISignInHandler {
    
    @Inject DeviceUtils _deviceUtils;
    @Inject LibraryModel _libraryModel;
    @Inject ExternalIntentHandler _externalIntentHandler;
    
    @Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
    @Inject AuthProgressDialogFactory _authProgressDialogFactory;
    @Inject NetworkUtils _networkUtils;
    
    @Inject SettingsService _settingsService;
    @Inject AssetUtils _assetUtils;
    
    public LibraryActivity() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // The bitwise test is true only when the NEW_TASK bit is set in the launch flags, and the
        // activity finishes only when that holds and it is not the task root.
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
            DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
            finish();
        } else {
            _deviceUtils.setOrientationFromManifestLock(this);

            super.setContentView(R.layout.activity_library);
            
            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            // A fragment restored by the framework after recreation is reused instead of being
            // replaced with a new one.
            Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
            if (fragment == null) {
                if(isHTMLLibraryEnabled() == true) {
                    fragment = new HtmlLibraryFragment();
                } else {
                    fragment = new NativeLibraryFragment();
                }
            }
            
            // replace removes whatever else sits in fragment_container, so only this fragment is
            // left there.
            transaction.replace(R.id.fragment_container, fragment, "libraryFragmentTag");
            transaction.commit();
        }
    }

    public void showAuthentication() {
        Fragment authenticationFragment = getFragmentManager().findFragmentByTag("authDialog");
        
        if(authenticationFragment == null) {
            new AuthenticationFragment().show(getFragmentManager(), "authDialog");
            // Running the pending transaction at once makes the tag findable, so a second call
            // right after this one sees the dialog and does not open another.
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * True exactly when the HTML library is in use.
     */
    public boolean shouldDisableNativeAlert() {
        return isHTMLLibraryEnabled();
    }
    
    private boolean isHTMLLibraryEnabled() {
           return this._assetUtils.isHtmlLibraryAvailable();
       
    }
    
    @Override
    public SignIn signIn(final String username, final String password) {
        SignIn operation = null;
        
        Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
        // A library fragment that implements ISignInHandler takes over sign-in; otherwise the
        // library model starts it directly.
        if (fragment instanceof ISignInHandler) {
            operation = ((ISignInHandler)fragment).signIn(username, password);
        } else {
            operation = this._libraryModel.signIn(username, password);
        }
        
        // No sign-in operation could be started now; retry once the current
        // state-changing operation has been removed.
        if(operation == null){
            // The handler fires once, when the blocking operation is removed, and discards the
            // operation the retry returns, since this caller has already received null. If the
            // retry also gets null, it registers another handler on the operation current at that
            // time.
            this._libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler() {
                
                @Override
                public void onDispatch(Object destinationFragment) {
                    signIn(username, password);
                }
            });
        }

        return operation;
    }
}
