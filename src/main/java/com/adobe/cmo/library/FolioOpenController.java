/*
 * Declares an empty public class with no state of its own.
 */
package com.adobe.cmo.library;

public class FolioOpenController {}
