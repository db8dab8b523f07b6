/*
 * Declares a public class that has no fields or methods.
 */
package com.adobe.cmo.folioview.model;

public class ContentViewModel {}
