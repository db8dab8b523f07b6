package com.adobe.cmo.analytics;

/**
 * The entitlement category of a purchase.
 */
public enum PurchaseType
{
    SINGLE, SUBSCRIPTION, FREE;

    /**
     * The type named by the string, in any case; null for none.
     */
    public static PurchaseType fromString(String name)
    {
        for (PurchaseType type : values())
        {
            if (type.name().equalsIgnoreCase(name))
            {
                return type;
            }
        }
        return null;
    }
}
