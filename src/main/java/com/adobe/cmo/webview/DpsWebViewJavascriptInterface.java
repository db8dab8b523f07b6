package com.adobe.cmo.webview;

import android.webkit.JavascriptInterface;

import com.adobe.cmo.jsapi.JsApiMediator;

/**
 * The object a page reaches as window.dpsBridge: passes its messages to the mediator.
 */
public class DpsWebViewJavascriptInterface
{
    private final JsApiMediator _mediator;

    public DpsWebViewJavascriptInterface(JsApiMediator mediator)
    {
        _mediator = mediator;
    }

    @JavascriptInterface
    public void postMessage(String message)
    {
        _mediator.onMessage(message);
    }
}
