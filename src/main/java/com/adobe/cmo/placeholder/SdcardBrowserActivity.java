/*
 * An empty class with no superclass of its own and no members.
 */
package com.adobe.cmo.placeholder;

public class SdcardBrowserActivity {}
