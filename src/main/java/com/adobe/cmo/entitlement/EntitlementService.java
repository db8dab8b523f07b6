/*
 * Implements the authentication provider against the entitlement server and stores the ticket and
 * user name in private shared preferences, so a sign-in survives restarts. Each server call goes
 * through request, which appends the device id and resolves the action against the
 * Servers/Entitlement setting; EntitlementXmlParser then posts it and checks the answer. setTicket
 * is the only writer of the stored ticket and announces each new value on the token-changed
 * signal, while login and logout also announce the authentication state. Device registration and
 * ticket renewal run on the background executor and only log failures.
 */
package com.adobe.cmo.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.entitlement.exceptions.EntitlementException;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.SharedPreferencesFactory;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.w3c.dom.Element;

/**
 * Signs in against the entitlement server (settings "Servers/Entitlement") and keeps the ticket
 * in the "EntitlementPrefs" preferences, where it outlives the app.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider
{
    /**
     * Preference file and key names; tickets already stored on devices are found only under these
     * exact names.
     */
    private static final String PREFERENCES = "EntitlementPrefs";
    private static final String TICKET = "entitlementTicket";
    private static final String USER_NAME = "entitlementUserName";

    @Inject SharedPreferencesFactory _sharedPreferencesFactory;
    @Inject SettingsService _settingsService;
    @Inject EntitlementXmlParser _parser;
    @Inject BackgroundExecutor _backgroundExecutor;
    @Inject DeviceUtils _deviceUtils;

    private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
    private final SignalFactory.SignalImpl<String> _tokenChangedSignal;

    @Inject
    public EntitlementService(SignalFactory signalFactory)
    {
        _authenticationChangedSignal = signalFactory.createSignal();
        _tokenChangedSignal = signalFactory.createSignal();
    }

    @Override
    public void login(String user, String password) throws EntitlementException
    {
        // The ticket is stored before the signal fires, so listeners that call isAuthenticated see
        // true. A failed request throws before anything is stored.
        setTicket(user, _parser.parseTicket(request("signIn", "user", user, "password", password)));
        _authenticationChangedSignal.dispatch(true);
    }

    @Override
    public void logout()
    {
        // Removes both keys, then announces the null token and the false state.
        setTicket(null, null);
        _authenticationChangedSignal.dispatch(false);
    }

    @Override
    public boolean isAuthenticated()
    {
        // Reads the preferences on every call, so a ticket stored by an earlier run counts as
        // signed in.
        return getToken() != null;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal()
    {
        return _authenticationChangedSignal;
    }

    public Signal<String> getTokenChangedChangedSignal()
    {
        return _tokenChangedSignal;
    }

    public String getToken()
    {
        return getPreferences().getString(TICKET, null);
    }

    public String getUserName()
    {
        return getPreferences().getString(USER_NAME, null);
    }

    /**
     * The signed-in account's entitlements; when signed out, the device's.
     */
    public List<Entitlement> getEntitlements() throws EntitlementException
    {
        // Parses the answer into one Entitlement per entitlement element, in document order.
        return _parser.parseEntitlements(request("entitlements", "ticket", getToken()));
    }

    public void queueReregisterDevice()
    {
        // The answer is discarded; only a failure leaves a trace, in the log.
        _backgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    request("registerDevice");
                }
                catch (EntitlementException e)
                {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "Could not register the device");
                }
            }
        });
    }

    /**
     * Renews the stored ticket (one an older viewer kept, for instance) for a new one.
     */
    public void queueAuthenticate()
    {
        _backgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Read on the background thread; without a stored ticket, nothing is sent.
                String ticket = getToken();
                if (ticket != null)
                {
                    try
                    {
                        // Keeps the stored user name and replaces only the ticket. Only the
                        // token-changed signal fires; the authentication-changed signal does not.
                        setTicket(getUserName(), _parser.parseTicket(request("renewTicket", "ticket", ticket)));
                    }
                    catch (EntitlementException e)
                    {
                        DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "Could not renew the ticket");
                    }
                }
            }
        });
    }

    /**
     * Every request names the device.
     */
    private Element request(String action, String... namesAndValues) throws EntitlementException
    {
        // For the pairs user, u, password, p the array grows to six entries ending in deviceId and
        // the id. copyOf pads with nulls, which the next two lines fill.
        String[] parameters = Arrays.copyOf(namesAndValues, namesAndValues.length + 2);
        parameters[namesAndValues.length] = "deviceId";
        parameters[namesAndValues.length + 1] = _deviceUtils.getDeviceId();
        return _parser.request(_settingsService.getString("Servers/Entitlement") + "/" + action, parameters);
    }

    private void setTicket(String user, String ticket)
    {
        // A null value removes the key.
        getPreferences().edit().putString(TICKET, ticket).putString(USER_NAME, user).apply();
        // Dispatched after apply, which updates the in-memory preferences at once, so listeners
        // calling getToken read the new value.
        _tokenChangedSignal.dispatch(ticket);
    }

    private SharedPreferences getPreferences()
    {
        return _sharedPreferencesFactory.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
