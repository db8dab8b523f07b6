/*
 * An empty class with no fields and no methods.
 */
package com.adobe.cmo.webview;

public class DpsWebViewGestureListener {}
