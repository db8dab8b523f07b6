/*
 * Connects LibraryViewModel to a Dagger object graph. attach looks up one binding per dependency
 * key, getDependencies reports those bindings to the graph, and get builds the instance: it passes
 * the two constructor bindings' values to the constructor and then fills the five @Inject fields
 * through injectMembers. attach must run before any other method here, because every binding field
 * stays null until it does.
 */
package com.adobe.cmo.library.model;

import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.operation.OperationManager;
import com.adobe.cmo.signal.SignalFactory;
import com.adobe.cmo.utils.RenditionUtils;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for
 * {@code com.adobe.cmo.library.model.LibraryViewModel}.
 */
public final class LibraryViewModel$$InjectAdapter extends Binding<LibraryViewModel> implements MembersInjector<LibraryViewModel>, Provider<LibraryViewModel> {
  /**
   * The two constructor-argument bindings, read only by get; the five fields after them serve
   * injectMembers.
   */
  private Binding<SignalFactory> constructorSignalFactoryBinding_0_;
  private Binding<LibraryModel> constructorLibraryModelBinding_0_;
  /**
   * Requests the same LibraryModel key as constructorLibraryModelBinding_0_, so the constructor
   * argument and the _libraryModel field come from the same binding.
   */
  private Binding<LibraryModel> _libraryModel;
  private Binding<BackgroundExecutor> _executor;
  private Binding<RenditionUtils> _renditionUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<OperationManager> _operationManager;

  public LibraryViewModel$$InjectAdapter() {
    // The provide key lets the graph build LibraryViewModel itself, the members key allows field
    // injection, and the true flag marks the binding singleton, matching the class's @Singleton.
    super("com.adobe.cmo.library.model.LibraryViewModel", "members/com.adobe.cmo.library.model.LibraryViewModel", true, com.adobe.cmo.library.model.LibraryViewModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name; the LibraryViewModel class passed with it records
    // who needs the binding.
    constructorSignalFactoryBinding_0_ = (Binding<SignalFactory>) linker.requestBinding("com.adobe.cmo.signal.SignalFactory", com.adobe.cmo.library.model.LibraryViewModel.class);
    constructorLibraryModelBinding_0_ = (Binding<LibraryModel>) linker.requestBinding("com.adobe.cmo.library.model.LibraryModel", com.adobe.cmo.library.model.LibraryViewModel.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.adobe.cmo.library.model.LibraryModel", com.adobe.cmo.library.model.LibraryViewModel.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.adobe.cmo.utils.concurrent.BackgroundExecutor", com.adobe.cmo.library.model.LibraryViewModel.class);
    _renditionUtils = (Binding<RenditionUtils>) linker.requestBinding("com.adobe.cmo.utils.RenditionUtils", com.adobe.cmo.library.model.LibraryViewModel.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.adobe.cmo.configuration.SettingsService", com.adobe.cmo.library.model.LibraryViewModel.class);
    _operationManager = (Binding<OperationManager>) linker.requestBinding("com.adobe.cmo.library.operation.OperationManager", com.adobe.cmo.library.model.LibraryViewModel.class);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor bindings go in getBindings and field bindings in injectMembersBindings, so the
    // graph can tell construction needs from field needs when checking for cycles.
    getBindings.add(constructorSignalFactoryBinding_0_);
    getBindings.add(constructorLibraryModelBinding_0_);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_renditionUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_operationManager);
  }

  @Override
  public com.adobe.cmo.library.model.LibraryViewModel get() {
    // Both constructor arguments are resolved before any field is set. The LibraryViewModel
    // constructor already injects itself through the application graph and uses _operationManager,
    // so the injectMembers call that follows assigns the fields a second time.
    com.adobe.cmo.library.model.LibraryViewModel result = new com.adobe.cmo.library.model.LibraryViewModel(constructorSignalFactoryBinding_0_.get(), constructorLibraryModelBinding_0_.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.adobe.cmo.library.model.LibraryViewModel object) {
    // Each field gets whatever its binding's get returns at this moment; there is no null check on
    // the result.
    object._libraryModel = _libraryModel.get();
    object._executor = _executor.get();
    object._renditionUtils = _renditionUtils.get();
    object._settingsService = _settingsService.get();
    object._operationManager = _operationManager.get();
  }
}
