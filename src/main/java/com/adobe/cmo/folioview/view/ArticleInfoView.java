/*
 * Declares an empty public class with no fields or methods.
 */
package com.adobe.cmo.folioview.view;

public class ArticleInfoView {}
