/*
 * Declares a public class whose body is empty.
 */
package com.adobe.cmo.library;

public class CoverView {}
