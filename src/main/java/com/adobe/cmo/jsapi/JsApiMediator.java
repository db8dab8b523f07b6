/*
 * Routes JSON messages from a WebView page to named JsApiService instances and posts replies back
 * as script. The constructor registers each service by name and gives it this mediator, so both an
 * activate request and a service's sendUpdate end in sendToPage. setWebView must be called before
 * replies can reach the page; until then the posted scripts do nothing.
 */
package com.adobe.cmo.jsapi;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins a page to its services. The page posts messages
 * {"service": name, "action": "activate" | "call", "data": {...}}; activating a service sends its
 * init JSON back, calling it hands the data to the service as a JsApiAction. Everything sent to the
 * page arrives as window.onNativeMessage(serviceName, json), run on the UI thread.
 */
public class JsApiMediator
{
    /**
     * Keyed by getName(); a later service with the same name replaces the earlier one in the map,
     * though both keep this mediator.
     */
    private final Map<String, JsApiService> _services = new HashMap<String, JsApiService>();
    /**
     * Bound to the main looper, so evaluateJavascript runs on the UI thread whichever thread calls
     * sendToPage.
     */
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());
    private WebView _webView;

    protected JsApiMediator(JsApiService... services)
    {
        for (JsApiService service : services)
        {
            _services.put(service.getName(), service);
            service.setMediator(this);
        }
    }

    public void setWebView(WebView webView)
    {
        _webView = webView;
    }

    public void onMessage(String message)
    {
        try
        {
            // getString and getJSONObject throw on a missing key, so a message without service or
            // action, or a call without data, is logged as malformed.
            JSONObject json = new JSONObject(message);
            JsApiService service = _services.get(json.getString("service"));
            String action = json.getString("action");
            if (service == null)
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "No service for message %s", message);
            }
            else if (action.equals("activate"))
            {
                sendToPage(service.getName(), service.onActivate());
            }
            else if (action.equals("call"))
            {
                JsApiAction apiAction = new JsApiAction();
                apiAction.data = json.getJSONObject("data");
                service.call(apiAction);
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown action in message %s", message);
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Malformed message %s", message);
        }
    }

    void sendToPage(String serviceName, JSONObject json)
    {
        final String script = "window.onNativeMessage(" + JSONObject.quote(serviceName) + ", " + json + ");";
        _uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // _webView is read when the runnable runs, not when it is posted.
                if (_webView != null)
                {
                    _webView.evaluateJavascript(script, null);
                }
            }
        });
    }
}
