/*
 * Declares a public class with no members and no behaviour.
 */
package com.adobe.cmo.folioview.controller;

public class ArticleViewController {}
