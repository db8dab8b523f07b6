/*
 * Lets cached model objects receive injection and a setup callback.
 */
package com.adobe.cmo.persistence;

public interface PostConstruct
{
	void postConstruct();

	boolean shouldPostConstruct();
}
