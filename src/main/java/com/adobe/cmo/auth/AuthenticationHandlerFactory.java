/*
 * Holds no state; its empty @Inject constructor only lets the injector create instances.
 */
package com.adobe.cmo.auth;

import javax.inject.Inject;

public class AuthenticationHandlerFactory {
    @Inject
    public AuthenticationHandlerFactory() {}
}
