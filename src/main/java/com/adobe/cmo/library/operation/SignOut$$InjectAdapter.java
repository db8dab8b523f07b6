/*
 * Supplies SignOut objects to a Dagger object graph and fills their injected fields. attach
 * resolves one binding for each of SignOut's six injected fields, plus a members-only binding for
 * the Operation superclass. getDependencies reports all seven bindings to the graph. get builds a
 * SignOut with its no-argument constructor and then runs injectMembers, which fills SignOut's own
 * fields and then hands the object to the superclass binding. attach must run before get or
 * injectMembers, because every binding field stays null until then.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SignOut$$InjectAdapter extends Binding<SignOut> implements MembersInjector<SignOut>, Provider<SignOut> {
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<EntitlementService> _entitlementService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<SettingsService> _settingsService;
  private Binding<Operation> supertype;

  public SignOut$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false marks
    // the binding as not a singleton, so each get call builds a new SignOut.
    super("com.adobe.cmo.library.operation.SignOut", "members/com.adobe.cmo.library.operation.SignOut", false, SignOut.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("com.adobe.cmo.auth.AuthenticationProvider", SignOut.class);
    _entitlementService = (Binding<EntitlementService>)linker.requestBinding("com.adobe.cmo.entitlement.EntitlementService", SignOut.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.adobe.cmo.library.model.LibraryModel", SignOut.class);
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.adobe.cmo.utils.NetworkUtils", SignOut.class);
    _persistenceManager = (Binding<PersistenceManager>)linker.requestBinding("com.adobe.cmo.persistence.PersistenceManager", SignOut.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.adobe.cmo.configuration.SettingsService", SignOut.class);
    // The "members/" key asks only for field injection into the Operation part of the object,
    // never for constructing an Operation.
    supertype = (Binding<Operation>)linker.requestBinding("members/com.adobe.cmo.library.operation.Operation", SignOut.class, false, true);
  }

  /**
   * Used internally gather all dependencies of the given binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members-injection set and none into the get set, because
    // SignOut receives every dependency through fields after construction rather than through its
    // constructor.
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(supertype);
  }

  @Override public SignOut get() {
    SignOut result = new SignOut();
    // Construction and injection are separate steps, so objects built elsewhere can go through the
    // same injectMembers path.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SignOut object) {
    object._authenticationProvider = _authenticationProvider.get();
    object._entitlementService = _entitlementService.get();
    object._libraryModel = _libraryModel.get();
    object._networkUtils = _networkUtils.get();
    object._persistenceManager = _persistenceManager.get();
    object._settingsService = _settingsService.get();
    // The superclass fields are injected after SignOut's own fields.
    supertype.injectMembers(object);
  }

}
