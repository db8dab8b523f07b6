/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.adobe.cmo.auth;

public class AuthenticationHandler {}
