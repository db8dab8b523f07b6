/*
 * Declares an empty public class with no members.
 */
package com.adobe.cmo.library.operation;

public class ViewFolio {}
