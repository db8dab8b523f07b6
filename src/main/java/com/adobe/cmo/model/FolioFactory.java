/*
 * An empty class in the model package with no fields or methods.
 */
package com.adobe.cmo.model;

public class FolioFactory {}
