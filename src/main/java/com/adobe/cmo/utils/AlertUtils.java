/*
 * A plain empty class; it declares nothing and does nothing.
 */
package com.adobe.cmo.utils;

public class AlertUtils {}
