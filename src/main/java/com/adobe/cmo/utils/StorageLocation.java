/*
 * An empty class with no fields or behavior.
 */
package com.adobe.cmo.utils;

public class StorageLocation {}
