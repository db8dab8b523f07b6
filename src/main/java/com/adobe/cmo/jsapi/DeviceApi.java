/*
 * JavaScript bridge service named "deviceService". It sends device identity, OS, purchasing
 * availability and network state at init. While activated it pushes network changes to JavaScript.
 * getInitJson reads the current values from DeviceUtils, NetworkUtils and the purchasing factory,
 * and onActivate registers a handler on the network-changed signal.
 */
package com.adobe.cmo.jsapi;

import android.net.NetworkInfo;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.purchasing.PurchasingServiceFactory;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.NetworkType;
import com.adobe.cmo.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService
{
    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory)
    {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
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
            JSONObject deviceJson = new JSONObject();
            JSONObject updateJson = new JSONObject();

            deviceJson.put("path", getName());

            updateJson.put("deviceId", _deviceUtils.getDeviceId());
            // Built from the platform release string; for a release of "13" it yields "Android
            // 13".
            updateJson.put("os", "Android " + android.os.Build.VERSION.RELEASE);
            updateJson.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled exactly when the factory returns a non-null service.
            updateJson.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            boolean isOnline = _networkUtils.isOnline();
            updateJson.put("isOnline", isOnline);
            // Derived from the current NetworkInfo, while isOnline comes from a separate
            // NetworkUtils call.
            updateJson.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // same as the device id
            updateJson.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            deviceJson.put("update", updateJson);

            initJson = deviceJson;
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        return initJson;
    }

    @Override
    public JSONObject onActivate()
    {
        // Sends isOnline and networkType to JavaScript on each network change signal. These
        // updates carry no "path". A new activation replaces the previous one's handler.
        _networkUtils.getNetworkChangedSignal().remove(_networkChangeHandler);
        _networkChangeHandler = new Signal.Handler<NetworkInfo>()
        {
            @Override
            public void onDispatch(NetworkInfo pNetworkInfo)
            {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();
                // A null NetworkInfo or one that is not connected counts as offline and reports
                // networkType UNKNOWN.
                boolean isOnline = pNetworkInfo != null && pNetworkInfo.isConnected();
                try
                {
                    update.put("networkType", isOnline ? NetworkType.getNetworkType(pNetworkInfo).toString() : NetworkType.UNKNOWN.toString());
                    update.put("isOnline", isOnline);
                    json.put("update", update);
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // Sent even when a put has failed, so JavaScript may receive a partial or empty
                // update.
                sendUpdate(json);
            }
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        return super.onActivate();
    }

    private static final String API_NAME = "deviceService";
    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;
    /**
     * Kept so the next onActivate can remove the previous handler before adding a new one.
     */
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;
}
