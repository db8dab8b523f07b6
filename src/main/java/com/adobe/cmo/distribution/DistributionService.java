/*
 * Implements the authentication provider against the distribution server. login posts the user,
 * password and device id to that server's signIn address. The returned ticket is kept in memory
 * only, so it is lost when the process ends. isAuthenticated is true while a ticket is held, and
 * login and logout each dispatch the new state on the authentication-changed signal.
 */
package com.adobe.cmo.distribution;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.entitlement.EntitlementXmlParser;
import com.adobe.cmo.entitlement.exceptions.EntitlementException;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;
import com.adobe.cmo.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The authentication provider in content-viewer mode: signs in against the distribution server
 * (settings "Servers/Distribution") and keeps the ticket for the session.
 */
@Singleton
public class DistributionService implements AuthenticationProvider
{
    @Inject SettingsService _settingsService;
    @Inject EntitlementXmlParser _parser;
    @Inject DeviceUtils _deviceUtils;

    private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
    /**
     * Volatile because login may run on a background thread while the UI thread reads
     * isAuthenticated.
     */
    private volatile String _ticket;

    @Inject
    public DistributionService(SignalFactory signalFactory)
    {
        _authenticationChangedSignal = signalFactory.createSignal();
    }

    @Override
    public void login(String user, String password) throws EntitlementException
    {
        // A refused or unreadable answer throws before the ticket changes or the signal fires, so
        // a failed login keeps the previous state.
        _ticket = _parser.parseTicket(_parser.request(_settingsService.getString("Servers/Distribution") + "/signIn",
                "user", user, "password", password, "deviceId", _deviceUtils.getDeviceId()));
        _authenticationChangedSignal.dispatch(true);
    }

    @Override
    public void logout()
    {
        _ticket = null;
        _authenticationChangedSignal.dispatch(false);
    }

    @Override
    public boolean isAuthenticated()
    {
        return _ticket != null;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal()
    {
        return _authenticationChangedSignal;
    }
}
