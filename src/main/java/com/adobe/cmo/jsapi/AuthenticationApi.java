/*
 * JavaScript bridge service named "authenticationService" that reports sign-in state and token to
 * JavaScript and lets JavaScript open the sign-in screen. onActivate subscribes handlers to the
 * provider's signals, and each handler pushes an update through sendUpdate. getInitJson supplies
 * the initial state together with the path. Token and user name come from the provider only when
 * it is also an EntitlementService; otherwise they are sent as empty strings.
 */
package com.adobe.cmo.jsapi;

import android.app.Activity;

import com.adobe.cmo.LibraryActivity;
import com.adobe.cmo.MainApplication;
import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService
{
    private static final String API_NAME = "authenticationService";
    private static final String DISPLAY_SIGN_IN = "displaySignIn";
    private AuthenticationProvider _authenticationProvider;

    /**
     * Both handlers are kept so the next onActivate can remove them before it adds new ones.
     * Without this, repeated activations would send duplicate updates.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider)
    {
        _authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName()
    {
        return API_NAME;
    }

    /**
     * Subscribes to authentication changes, and also to token changes when the provider is an
     * EntitlementService, then returns the base class result. A new activation replaces the
     * previous one's handlers.
     */
    @Override
    public JSONObject onActivate()
    {
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        _authenticationChangedHandler = new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean pIsAuthenticated)
            {
                try
                {
                    // A null path leaves "path" out of the message, because JSONObject.put with a
                    // null value stores nothing.
                    JSONObject updateJson = getUpdateJson(null, pIsAuthenticated);
                    sendUpdate(updateJson);
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

        if (_authenticationProvider instanceof EntitlementService)
        {
            // Monitor token changes and pass them on.
            ((EntitlementService)_authenticationProvider).getTokenChangedChangedSignal().remove(_tokenChangedHandler);
            _tokenChangedHandler = new Signal.Handler<String>()
            {
                @Override
                public void onDispatch(String tokenValue)
                {
                    try
                    {
                        // This is a token-only update: isUserAuthenticated and userName are
                        // omitted, and only token is sent.
                        JSONObject updateJson = getTokenUpdateJson(null);
                        sendUpdate(updateJson);
                    }
                    catch (JSONException e)
                    {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
            entitlementService.getTokenChangedChangedSignal().add(_tokenChangedHandler);
        }

        // Subscriptions are set up first, and the base class result is returned unchanged.
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;

        try
        {
            // Includes the real path and the current authentication status, so all three update
            // fields are filled.
            initJson = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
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

            // Any other method is ignored silently, without the unsupported-method warning the
            // other services log.
            if (method.equals(DISPLAY_SIGN_IN))
            {
                // A user who is already signed in gets no response at all.
                if (!_authenticationProvider.isAuthenticated())
                {
                    final Activity currentActivity = MainApplication.getCurrentActivity();
                    // The screen is shown only when the current activity is a LibraryActivity. A
                    // null or different activity does nothing.
                    if ((currentActivity instanceof LibraryActivity))
                    {
                        // showAuthentication is posted to that activity's UI thread rather than
                        // run directly in call.
                        currentActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ((LibraryActivity)currentActivity).showAuthentication();
                            }
                        });
                    }
                }
            }
        }
        catch (org.json.JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String path) throws JSONException
    {
        // A null status is what makes getUpdateJson drop the authentication fields.
        return getUpdateJson(path, null);
    }

    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException
    {
        JSONObject jsonData = new JSONObject();
        JSONObject update = new JSONObject();

        String token = null;
        String userName = null;

        if (_authenticationProvider instanceof EntitlementService)
        {
            EntitlementService entitlementProvider = (EntitlementService)_authenticationProvider;
            token = entitlementProvider.getToken();
            userName = entitlementProvider.getUserName();
        }

        jsonData.put("path", path);
        // The Boolean status decides the shape of the update. For example, getUpdateJson(null,
        // true) yields update {isUserAuthenticated: true, userName, token}, while a null status
        // yields only {token}.
        if (isAuthenticated != null)
        {
            update.put("isUserAuthenticated", isAuthenticated);
            update.put("userName", (userName == null ? "" : userName));
        }
        // The token is always present and falls back to "" when the provider is not an
        // EntitlementService or returns no token.
        update.put("token", (token == null ? "" : token));
        jsonData.put("update", update);

        return jsonData;
    }
}
