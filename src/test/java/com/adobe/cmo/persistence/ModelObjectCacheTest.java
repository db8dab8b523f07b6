package com.adobe.cmo.persistence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.library.operation.SignIn;

import dagger.ObjectGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An object that implements PostConstruct, put into the shared cache (as a DAO does on loading),
 * is injected and post-constructed once.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelObjectCacheTest
{
    @Test
    public void injectsAndPostConstructsOnce()
    {
        ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
        ModelObjectCache cache = graph.get(ModelObjectCache.class);
        cache.registerClass(SignIn.class);
        SignIn signIn = new SignIn("user", "password");

        cache.put(SignIn.class, "first", signIn);
        // postConstruct made the injected library model its owner.
        assertSame(graph.get(LibraryModel.class), signIn.getOwner());
        assertFalse(signIn.shouldPostConstruct());
        assertSame(signIn, cache.get(SignIn.class, "first"));

        signIn.setOwner(null);
        cache.put(SignIn.class, "first", signIn);
        cache.put(SignIn.class, "second", signIn);
        assertNull(signIn.getOwner());
    }
}
