/*
 * An empty class with no state and no methods at all.
 */
package com.adobe.cmo.utils;

public class BitmapUtils {}
