/*
 * An empty class in the web package; it has no members.
 */
package com.adobe.cmo.web;

public class WebViewUtils {}
