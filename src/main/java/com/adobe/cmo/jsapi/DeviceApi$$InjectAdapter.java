/*
 * Dagger binding that builds the single DeviceApi instance. attach resolves the DeviceUtils,
 * NetworkUtils and PurchasingServiceFactory bindings plus the members binding of JsApiService.
 * getDependencies lists the three constructor bindings and the superclass members binding for
 * validation. get resolves the three constructor bindings in constructor order, builds the object,
 * then injects the superclass fields. attach must be called first, because every binding field
 * stays null until it runs.
 */
package com.adobe.cmo.jsapi;

import com.adobe.cmo.purchasing.PurchasingServiceFactory;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code com.adobe.cmo.jsapi.DeviceApi} and injects its members.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // The singleton flag is true, which matches the @Singleton annotation on DeviceApi.
    super("com.adobe.cmo.jsapi.DeviceApi", "members/com.adobe.cmo.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.adobe.cmo.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.adobe.cmo.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("com.adobe.cmo.purchasing.PurchasingServiceFactory", DeviceApi.class);
    // The members key limits injection to the fields declared on JsApiService.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.adobe.cmo.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // The argument order must follow the constructor signature: device utilities, network
    // utilities, then purchasing factory.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
