/*
 * ORMLite object cache whose put injects dependencies and runs a setup hook on each newly cached
 * PostConstruct object. silentPut skips both steps.
 */
package com.adobe.cmo.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ModelObjectCache extends ReferenceObjectCache
{
	@Inject
	ObjectGraph applicationGraph;

	@Inject
	public ModelObjectCache()
	{
		// Selects weak references.
		super(true);
	}

	@Override
	public <T, ID> void put(Class<T> clazz, ID id, T data)
	{
		// If the same instance is already cached, nothing is stored and postConstruct is not run
		// again.
		if ( get(clazz, id) != data )
		{
			super.put(clazz, id, data);

			if ( data instanceof PostConstruct && ((PostConstruct)data).shouldPostConstruct() )
			{
				applicationGraph.inject(data);
				((PostConstruct)data).postConstruct();
			}
		}
	}

	/**
	 * Stores without the identity check and without injection or postConstruct.
	 */
	public <T, ID> void silentPut(Class<T> clazz, ID id, T data)
	{
		super.put(clazz, id, data);
	}
}
