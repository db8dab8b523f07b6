/*
 * Declares a public class with nothing in its body.
 */
package com.adobe.cmo.folioview.toc;

public class TocListItemView {}
