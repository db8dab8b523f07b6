package com.adobe.cmo.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the URL given as the hosting activity's intent data.
 */
public class InAppBrowserFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        WebView webView = new WebView(getActivity());
        // Links open in this view rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        if (getActivity().getIntent().getData() != null)
        {
            webView.loadUrl(getActivity().getIntent().getData().toString());
        }
        return webView;
    }
}
