package com.adobe.cmo.library.model;

/**
 * Supported Market Places for verification
 * */
public enum Marketplace
{
    /**
     * NONE is an explicit value for no marketplace.
     */
    AMAZON, GOOGLE, SAMSUNG, NONE
}
