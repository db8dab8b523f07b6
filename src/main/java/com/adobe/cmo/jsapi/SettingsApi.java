/*
 * An empty public class with only Java's implicit constructor.
 */
package com.adobe.cmo.jsapi;

public class SettingsApi {}
