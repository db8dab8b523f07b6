/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.adobe.cmo.library.preview;

public class FolioPreviewProviderDependencyFactory {}
