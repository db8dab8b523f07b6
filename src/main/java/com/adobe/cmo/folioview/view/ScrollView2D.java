/*
 * An empty public class with no members and no behaviour.
 */
package com.adobe.cmo.folioview.view;

public class ScrollView2D {}
