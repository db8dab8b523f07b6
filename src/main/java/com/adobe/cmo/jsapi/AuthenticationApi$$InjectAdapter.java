/*
 * Dagger binding that builds the single AuthenticationApi instance. attach resolves the
 * AuthenticationProvider binding and the members binding of JsApiService. getDependencies lists
 * them for graph validation. get passes the provider to the constructor and then injects the
 * superclass fields. attach has to run first, otherwise both binding fields are null.
 */
package com.adobe.cmo.jsapi;

import com.adobe.cmo.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code com.adobe.cmo.jsapi.AuthenticationApi} and injects its members.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The singleton flag is true, which matches the @Singleton annotation on AuthenticationApi.
    super("com.adobe.cmo.jsapi.AuthenticationApi", "members/com.adobe.cmo.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.adobe.cmo.auth.AuthenticationProvider", AuthenticationApi.class);
    // Uses the members-only key so that just JsApiService's fields are injected, with no
    // constructor lookup.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.adobe.cmo.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    // Construction comes before member injection, so injected superclass fields are not available
    // inside the constructor.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }

}
