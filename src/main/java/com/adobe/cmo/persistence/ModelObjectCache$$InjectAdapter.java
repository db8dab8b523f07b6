/*
 * Dagger binding for ModelObjectCache. It creates the cache with its no-argument constructor, then
 * injects the application ObjectGraph field and the ReferenceObjectCache supertype members. attach
 * has to resolve both bindings before get or injectMembers use them.
 */
package com.adobe.cmo.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.MembersInjector;
import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ModelObjectCache$$InjectAdapter extends Binding<ModelObjectCache> implements Provider<ModelObjectCache>, MembersInjector<ModelObjectCache> {
  private Binding<ObjectGraph> applicationGraph;
  private Binding<ReferenceObjectCache> supertype;

  public ModelObjectCache$$InjectAdapter() {
    super("com.adobe.cmo.persistence.ModelObjectCache", "members/com.adobe.cmo.persistence.ModelObjectCache", true, ModelObjectCache.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the ObjectGraph itself, so the cache can inject objects later in its put method.
    applicationGraph = (Binding<ObjectGraph>)linker.requestBinding("dagger.ObjectGraph", ModelObjectCache.class);
    supertype = (Binding<ReferenceObjectCache>)linker.requestBinding("members/com.j256.ormlite.dao.ReferenceObjectCache", ModelObjectCache.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set, because the constructor takes no dependencies.
    injectMembersBindings.add(applicationGraph);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ModelObjectCache get() {
    ModelObjectCache result = new ModelObjectCache();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ModelObjectCache object) {
    object.applicationGraph = applicationGraph.get();
    // The subclass field is set before the supertype members are injected.
    supertype.injectMembers(object);
  }
}
