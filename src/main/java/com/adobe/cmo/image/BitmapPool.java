/*
 * Declares a public class whose body is empty; it holds no state.
 */
package com.adobe.cmo.image;

public class BitmapPool {}
