package com.adobe.cmo.entitlement;

/**
 * One entitled product, as the entitlement server lists it.
 */
public class Entitlement
{
    public String productId;
    public String type;
    public String subscriberId;
    public String subscriberType;
}
