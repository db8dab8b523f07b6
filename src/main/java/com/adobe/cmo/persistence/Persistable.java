package com.adobe.cmo.persistence;

/**
 * Marker interface to indicate that an object should be persistent.
 */
public interface Persistable
{
}
