/*
 * An empty class in the pdf package with no members.
 */
package com.adobe.cmo.pdf;

public class PdfManager {}
