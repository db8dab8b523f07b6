/*
 * Dagger binding that builds the single AnalyticsApi instance. attach looks up the TrackerService
 * binding and the members binding of JsApiService. getDependencies reports those two bindings so
 * the graph can be checked. get constructs the object with the tracker and then has the superclass
 * binding inject its fields. attach must run before get or injectMembers, because both binding
 * fields stay null until it does.
 */
package com.adobe.cmo.jsapi;

import com.adobe.cmo.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code com.adobe.cmo.jsapi.AnalyticsApi} and injects its members.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The third argument marks this binding as a singleton, which matches the @Singleton
    // annotation on AnalyticsApi.
    super("com.adobe.cmo.jsapi.AnalyticsApi", "members/com.adobe.cmo.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.adobe.cmo.analytics.TrackerService", AnalyticsApi.class);
    // Asks for the members key of the superclass rather than a provider key, so only the fields
    // declared on JsApiService get injected.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.adobe.cmo.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    // The constructor argument is resolved first and the fields are injected only after
    // construction.
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
