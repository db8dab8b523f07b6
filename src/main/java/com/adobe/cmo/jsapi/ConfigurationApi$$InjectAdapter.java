/*
 * Dagger binding that builds ConfigurationApi instances. attach resolves the DeviceUtils,
 * ExternalIntentHandler and JsApiService members bindings. getDependencies reports the two
 * constructor bindings as get dependencies and the superclass binding as a members dependency. get
 * calls the public constructor and then injects the superclass fields. attach must come before
 * get, since all three fields are null until then.
 */
package com.adobe.cmo.jsapi;

import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code com.adobe.cmo.jsapi.ConfigurationApi} and injects its members.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // The singleton flag is false because ConfigurationApi carries no @Singleton annotation, so
    // each get may build a new instance.
    super("com.adobe.cmo.jsapi.ConfigurationApi", "members/com.adobe.cmo.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.adobe.cmo.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.adobe.cmo.utils.ExternalIntentHandler", ConfigurationApi.class);
    // Requests only the injection of JsApiService's fields through the members key.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.adobe.cmo.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // The argument order matches the constructor: DeviceUtils first, then ExternalIntentHandler.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
