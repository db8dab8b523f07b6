/*
 * JavaScript bridge service named "configurationService". At init it reports the application id,
 * the marketing version and the viewer version. It answers canOpenURL requests by sending back an
 * update that echoes the callback id together with a boolean. Unlike the other services here it is
 * not annotated @Singleton.
 */
package com.adobe.cmo.jsapi;

import android.net.Uri;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.ExternalIntentHandler;
import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
    private static final String API_NAME = "configurationService";
    /**
     * The same key is read from the request and written into the reply, so JavaScript can match
     * each answer to its query.
     */
    private static final String CAN_OPEN_URL_CALLBACK_ID = "callbackId";
    private static final String URL_CAN_BE_OPENED = "urlCanBeOpened";
    private static final String CAN_OPEN_URL = "canOpenURL";
    private static final String APPLICATION_ID = "applicationID";
    private static final String APPLICATION_VERSION = "applicationVersion";
    private static final String ADOBE_VERSION = "adobeApplicationVersion";
    private ExternalIntentHandler _externalIntentHandler;
    private DeviceUtils _deviceUtils;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
    {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName()
    {
        return API_NAME;
    }

    @Override
    protected JSONObject getInitJson()
    {
        // Stays null if building the JSON throws.
        JSONObject initJson = null;
        try
        {
            JSONObject configurationJson = new JSONObject();
            JSONObject updateJson = new JSONObject();

            configurationJson.put("path", getName());

            updateJson.put(APPLICATION_ID, _deviceUtils.getApplicationId());
            updateJson.put(APPLICATION_VERSION, _deviceUtils.getMarketingVersion());
            updateJson.put(ADOBE_VERSION, MainApplication.VIEWER_VERSION.toString());

            configurationJson.put("update", updateJson);
            initJson = configurationJson;
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return initJson;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            String method = action.data.getString("method");
            if (method.equals(CAN_OPEN_URL))
            {
                // getString throws if url or callbackId is missing, so such requests end in the
                // catch below and get no reply.
                String url = action.data.getString("url");
                String callbackId = action.data.getString(CAN_OPEN_URL_CALLBACK_ID);
                // An empty url or callback id also produces no reply, which leaves the JavaScript
                // callback unanswered.
                if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId))
                {
                    JSONObject jsonData = new JSONObject();
                    JSONObject update = new JSONObject();

                    update.put(CAN_OPEN_URL_CALLBACK_ID, callbackId);

                    update.put(URL_CAN_BE_OPENED, canUrlBeOpened(url));

                    // The reply has no "path", only the update object.
                    jsonData.put("update", update);
                    sendUpdate(jsonData);
                }
            }
            else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (org.json.JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Returns false if Uri.parse or canHandleUri throws any exception; otherwise it returns the
     * handler's answer.
     */
    private boolean canUrlBeOpened(String url)
    {
        boolean canOpenUrl = false;

        try
        {
            Uri incomingUri = Uri.parse(url);
            canOpenUrl = _externalIntentHandler.canHandleUri(incomingUri);
        }
        catch (Exception e)
        {
            // a URL that cannot be handled is reported as not openable
        }

        return canOpenUrl;
    }
}
