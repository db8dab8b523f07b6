/*
 * Activity that hosts a single retained in-app browser fragment in browser_fragment_container. The
 * fragment reference is stored in the saved state bundle and looked up again on recreation. A new
 * fragment is added only on first creation or when that lookup yields none.
 */
package com.adobe.cmo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.adobe.cmo.utils.DpsFragmentActivity;
import com.adobe.cmo.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity {
	
	private static final String _BROWSER_FRAGMENT_TAG = "browser_fragment";
	private Fragment _fragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_browser);
		
		if(savedInstanceState == null) {
			this.addFragment();
		} else {
			// Reads back the reference that onSaveInstanceState wrote under the same tag.
			_fragment = this.getSupportFragmentManager().getFragment(savedInstanceState, _BROWSER_FRAGMENT_TAG);
			if(_fragment == null) {
				this.addFragment();
			}
		}
	}
	
	private void addFragment() {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		this._fragment = new InAppBrowserFragment();
		this._fragment.setRetainInstance(true);
		transaction.add(R.id.browser_fragment_container, this._fragment, _BROWSER_FRAGMENT_TAG);
		// commit is asynchronous, so the fragment is attached only after the current callback
		// returns.
		transaction.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(this._fragment != null) {
			this.getSupportFragmentManager().putFragment(outState, _BROWSER_FRAGMENT_TAG, this._fragment);
		}
	}
}
