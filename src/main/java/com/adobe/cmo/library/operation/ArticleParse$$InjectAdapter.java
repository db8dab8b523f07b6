/*
 * Supplies field injection only for ArticleParse. The null provide key and false singleton flag
 * mean the graph never constructs an ArticleParse; the caller builds it with its article and
 * binding flag and then has its members injected. attach resolves five field bindings plus a
 * members binding for the Operation superclass, and injectMembers sets the five fields before
 * handing the same object to that superclass binding. attach must run first, or every binding
 * field is still null.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.foliomodel.parser.FolioXmlReader;
import com.adobe.cmo.logging.LoggingService;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.utils.FileUtils;
import com.adobe.cmo.utils.factories.StreamFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.MembersInjector} implementation for
 * {@code com.adobe.cmo.library.operation.ArticleParse}.
 */
public final class ArticleParse$$InjectAdapter extends Binding<ArticleParse> implements MembersInjector<ArticleParse> {
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<StreamFactory> _streamFactory;
  private Binding<FileUtils> _fileUtils;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<LoggingService> _loggingService;
  private Binding<Operation> operationBinding;

  public ArticleParse$$InjectAdapter() {
    // The first argument is null because ArticleParse has no injectable constructor, only
    // injectable fields.
    super(null, "members/com.adobe.cmo.library.operation.ArticleParse", false, com.adobe.cmo.library.operation.ArticleParse.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.adobe.cmo.foliomodel.parser.FolioXmlReader", com.adobe.cmo.library.operation.ArticleParse.class);
    _streamFactory = (Binding<StreamFactory>) linker.requestBinding("com.adobe.cmo.utils.factories.StreamFactory", com.adobe.cmo.library.operation.ArticleParse.class);
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.adobe.cmo.utils.FileUtils", com.adobe.cmo.library.operation.ArticleParse.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.adobe.cmo.persistence.PersistenceManager", com.adobe.cmo.library.operation.ArticleParse.class);
    _loggingService = (Binding<LoggingService>) linker.requestBinding("com.adobe.cmo.logging.LoggingService", com.adobe.cmo.library.operation.ArticleParse.class);
    // The "members/" prefix asks for Operation's field injector rather than a way to create an
    // Operation.
    operationBinding = (Binding<Operation>) linker.requestBinding("members/com.adobe.cmo.library.operation.Operation", com.adobe.cmo.library.operation.ArticleParse.class, false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings are field-level needs, so none is added to getBindings.
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_streamFactory);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_loggingService);
    injectMembersBindings.add(operationBinding);
  }

  @Override
  public void injectMembers(com.adobe.cmo.library.operation.ArticleParse object) {
    object._folioXmlReader = _folioXmlReader.get();
    object._streamFactory = _streamFactory.get();
    object._fileUtils = _fileUtils.get();
    object._persistenceManager = _persistenceManager.get();
    object._loggingService = _loggingService.get();
    // Runs last so the fields inherited from Operation are filled on the same object after this
    // class's own five.
    operationBinding.injectMembers(object);
  }
}
