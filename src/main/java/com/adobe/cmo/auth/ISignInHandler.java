package com.adobe.cmo.auth;

import com.adobe.cmo.library.operation.SignIn;

/**
 * Starts a sign-in; null when none can start now.
 */
public interface ISignInHandler
{
    SignIn signIn(String user, String password);
}
