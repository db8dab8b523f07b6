/*
 * Holds no state or methods, only an injectable constructor so Dagger can supply it.
 */
package com.adobe.cmo.utils;

import javax.inject.Inject;

public class RenditionUtils {
    @Inject
    public RenditionUtils() {}
}
