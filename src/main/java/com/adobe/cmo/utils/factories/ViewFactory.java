/*
 * An empty class with nothing declared inside it.
 */
package com.adobe.cmo.utils.factories;

public class ViewFactory {}
