/*
 * Dagger binding that builds LibraryActivity instances and fills its eight injected fields plus
 * those declared on PurchasingActivity. attach must run before the other methods: it resolves each
 * service key and a members-only binding for the superclass. getDependencies reports all nine
 * bindings for members injection. get constructs the activity with the no-argument constructor and
 * then injects it, and injectMembers sets the activity's own fields before delegating to the
 * superclass binding.
 */
package com.adobe.cmo;

import com.adobe.cmo.auth.AuthProgressDialogFactory;
import com.adobe.cmo.auth.AuthenticationHandlerFactory;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.purchasing.PurchasingActivity;
import com.adobe.cmo.utils.AssetUtils;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.ExternalIntentHandler;
import com.adobe.cmo.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code com.adobe.cmo.LibraryActivity}.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {

  private Binding<AssetUtils> _assetUtils;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  /**
   * Binding for PurchasingActivity's members only, used to inject the superclass fields that this
   * adapter does not set itself.
   */
  private Binding<PurchasingActivity> supertype;

  public LibraryActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; false means
    // each get returns a new activity.
    super("com.adobe.cmo.LibraryActivity", "members/com.adobe.cmo.LibraryActivity", false, LibraryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.adobe.cmo.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.adobe.cmo.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.adobe.cmo.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.adobe.cmo.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("com.adobe.cmo.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.adobe.cmo.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.adobe.cmo.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.adobe.cmo.utils.AssetUtils", LibraryActivity.class);
    // The members/ key asks only for injection into an existing PurchasingActivity object, not for
    // constructing one.
    supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/com.adobe.cmo.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding, the supertype's included, is a members-injection dependency; getBindings
    // stays empty since construction needs no arguments.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_authenticationHandlerFactory);
    injectMembersBindings.add(_authProgressDialogFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_assetUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryActivity get() {
    LibraryActivity result = new LibraryActivity();
    // Construction alone leaves the fields unset; injectMembers fills them before the instance is
    // returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryActivity object) {
    // Each value comes from the binding resolved in attach; calling this before attach throws a
    // NullPointerException on the first null binding.
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // Superclass fields are filled last, after the subclass's own fields; without this call
    // PurchasingActivity's injected fields stay null.
    supertype.injectMembers(object);
  }

}
