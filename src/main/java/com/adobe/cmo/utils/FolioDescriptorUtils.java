/*
 * Declares FolioDescriptorUtils in the utils package as a public class with no members.
 */
package com.adobe.cmo.utils;

public class FolioDescriptorUtils {}
