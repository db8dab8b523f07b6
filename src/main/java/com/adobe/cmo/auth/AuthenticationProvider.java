package com.adobe.cmo.auth;

import com.adobe.cmo.signal.Signal;

/**
 * Signs the user in and out against a server; the module picks the implementation.
 */
public interface AuthenticationProvider
{
    /**
     * Throws EntitlementException on a refusal, a bad answer or no connection.
     */
    void login(String user, String password) throws Exception;

    void logout();

    boolean isAuthenticated();

    Signal<Boolean> getAuthenticationChangedSignal();
}
