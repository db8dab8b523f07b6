/*
 * A WebView that loads the bundled library page and exposes the injected LibraryApiMediator to it
 * through a JavaScript interface named dpsBridge.
 */
package com.adobe.cmo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.jsapi.LibraryApiMediator;
import com.adobe.cmo.webview.DpsWebViewJavascriptInterface;

import javax.inject.Inject;

/**
 * Shows the publisher's HTML library, its page joined to the library's services.
 */
public class HtmlLibraryView extends WebView
{
    public static final String BRIDGE_NAME = "dpsBridge";
    private static final String LIBRARY_URL = "file:///android_asset/library/index.html";

    @Inject
    LibraryApiMediator _mediator;

    public HtmlLibraryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Injection must come first because the lines after it use _mediator; the mediator gets
        // this view before the page loads, so replies have a target.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        getSettings().setJavaScriptEnabled(true);
        _mediator.setWebView(this);
        addJavascriptInterface(new DpsWebViewJavascriptInterface(_mediator), BRIDGE_NAME);
        loadUrl(LIBRARY_URL);
    }
}
