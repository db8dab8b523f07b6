/*
 * An empty public class with no fields, methods or constructors.
 */
package com.adobe.cmo.folioview.controller;

public class FolioViewController {}
