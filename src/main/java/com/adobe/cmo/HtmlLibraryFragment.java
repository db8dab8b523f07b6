/*
 * Library screen fragment that inflates the HTML library layout and, on each resume, may ask the
 * user for usage tracking consent. Its service fields are filled from the application graph in the
 * constructor, so the application must have built that graph first.
 */
package com.adobe.cmo;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.cmo.analytics.TrackerServiceUtils;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {
    
    @Inject
    PreferencesService _preferencesService;
    
    @Inject 
    SettingsService _settingsService;
    
    @Inject
    TrackerServiceUtils _trackerServiceUtils;
    
    public HtmlLibraryFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
        // A retained instance survives configuration changes, so the constructor and its injection
        // do not run again on rotation.
        setRetainInstance(true);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Ask for usage tracking consent only if configured and not answered yet
        Boolean showOptIn = _settingsService.getBoolean("Analytics/ShowOptInDialog");
        // The prompt repeats on every resume until the preference gets a value, and a null setting
        // is treated like false.
        if(showOptIn != null && showOptIn.booleanValue() && _preferencesService.getBoolean(R.string.pref_usage_tracking) == null) {
            _trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_html_library, container, false);
        return view;
    }
}
