/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.adobe.cmo.content.overlays.web;

public class WebOverlayView {}
