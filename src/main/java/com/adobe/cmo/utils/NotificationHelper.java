/*
 * An empty class in utils; it carries no code.
 */
package com.adobe.cmo.utils;

public class NotificationHelper {}
