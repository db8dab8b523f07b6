/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.adobe.cmo.entitlement;

public class DirectEntitlementService {}
