/*
 * Exposes each provider method of the module to Dagger 1 as a binding keyed by the fully qualified
 * name of the type it returns. It also carries the lists of member-injection keys and
 * static-injection classes that the module annotation declares. getBindings puts one adapter per
 * provider method into the graph's key map, and each adapter keeps the module instance and
 * forwards get() to the matching method. Adapters whose method takes arguments are handed their
 * dependency bindings by the linker in attach and report them in getDependencies, so linking has
 * to finish before their get() can run. The singleton flag passed to each binding follows the
 * @Singleton annotation on the matching provider method.
 */
package com.adobe.cmo;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.content.overlays.AnimatorSetFactory;
import com.adobe.cmo.folioview.controller.FolioViewUtils;
import com.adobe.cmo.image.BitmapFactory;
import com.adobe.cmo.library.operation.BaseFolioDownload;
import com.adobe.cmo.library.operation.BaseSectionDownload;
import com.adobe.cmo.library.operation.DownloadManager;
import com.adobe.cmo.library.operation.FolioArchive;
import com.adobe.cmo.model.Article;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.OtherFolioPart;
import com.adobe.cmo.model.Section;
import com.adobe.cmo.model.Subscription;
import com.adobe.cmo.pdf.MuPdfLibrary;
import com.adobe.cmo.persistence.ApplicationOpenHelper;
import com.adobe.cmo.signal.collection.SignalingArrayList;
import com.adobe.cmo.signal.collection.SignalingHashMap;
import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ApplicationModule.
 */
public final class ApplicationModule$$ModuleAdapter
    extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = 
      new String[] { 
          "members/com.adobe.cmo.utils.ActivityLifecycleService",
          "members/com.adobe.cmo.utils.AlertUtils",
          "members/com.adobe.cmo.analytics.AnalyticsAppStartCloseMonitor",
          "members/com.adobe.cmo.jsapi.AnalyticsApi",
          "members/com.adobe.cmo.analytics.AnalyticsFolioController",
          "members/com.adobe.cmo.analytics.AnalyticsOverlayTrackingMonitor",
          "members/com.adobe.cmo.persistence.ApplicationOpenHelper",
          "members/com.adobe.cmo.model.Article",
          "members/com.adobe.cmo.folioview.controller.ArticleContentViewController",
          "members/com.adobe.cmo.folioview.view.ArticleInfoView",
          "members/com.adobe.cmo.library.operation.ArticleParse",
          "members/com.adobe.cmo.folioview.controller.ArticleViewController",
          "members/com.adobe.cmo.content.AssetView",
          "members/com.adobe.cmo.auth.AuthenticationFragment",
          "members/com.adobe.cmo.auth.AuthenticationHandler",
          "members/com.adobe.cmo.auth.AuthenticationHandlerFactory",
          "members/com.adobe.cmo.auth.AuthProgressDialogFactory",
          "members/com.adobe.cmo.content.overlays.BackgroundAudioService",
          "members/com.adobe.cmo.utils.concurrent.BackgroundExecutor",
          "members/com.adobe.cmo.image.BitmapFactory",
          "members/com.adobe.cmo.image.BitmapPool",
          "members/com.adobe.cmo.utils.BitmapUtils",
          "members/com.adobe.cmo.content.overlays.ButtonOverlayView",
          "members/com.adobe.cmo.configuration.SettingsService",
          "members/com.adobe.cmo.content.ContentFactory",
          "members/com.adobe.cmo.content.delegates.ContentLifecycleDelegateFactory",
          "members/com.adobe.cmo.folioview.model.ContentViewModel",
          "members/com.adobe.cmo.library.CoverGridView",
          "members/com.adobe.cmo.library.CoverView",
          "members/com.adobe.cmo.content.overlays.CrossfadeOverlayView",
          "members/com.adobe.cmo.content.CrossfadeView",
          "members/com.adobe.cmo.content.overlays.CustomVideoControls",
          "members/com.adobe.cmo.content.overlays.CustomVideoView",
          "members/com.adobe.cmo.jsapi.DeviceApi",
          "members/com.adobe.cmo.jsapi.ConfigurationApi",
          "members/com.adobe.cmo.utils.DeviceUtils",
          "members/com.adobe.cmo.jsapi.DialogApi",
          "members/com.adobe.cmo.entitlement.DirectEntitlementParser",
          "members/com.adobe.cmo.entitlement.DirectEntitlementService",
          "members/com.adobe.cmo.distribution.DistributionService",
          "members/com.adobe.cmo.webview.DpsAbstractWebView",
          "members/com.adobe.cmo.webview.DpsWebViewClient",
          "members/com.adobe.cmo.webview.DpsWebViewGestureListener",
          "members/com.adobe.cmo.webview.DpsWebViewJavascriptInterface",
          "members/com.adobe.cmo.library.EntitlementBannerView",
          "members/com.adobe.cmo.entitlement.EntitlementService",
          "members/com.adobe.cmo.entitlement.EntitlementXmlParser",
          "members/com.adobe.cmo.utils.ExternalIntentHandler",
          "members/com.adobe.cmo.utils.FileUtils",
          "members/com.adobe.cmo.model.Folio",
          "members/com.adobe.cmo.folioview.FolioActivity",
          "members/com.adobe.cmo.library.operation.FolioArchive",
          "members/com.adobe.cmo.utils.FolioDescriptorUtils",
          "members/com.adobe.cmo.model.FolioFactory",
          "members/com.adobe.cmo.jsapi.FolioDataApi",
          "members/com.adobe.cmo.library.operation.FolioDownload",
          "members/com.adobe.cmo.library.FolioOpenController",
          "members/com.adobe.cmo.library.operation.FolioParse",
          "members/com.adobe.cmo.library.preview.FolioPreviewProvider",
          "members/com.adobe.cmo.library.preview.FolioPreviewProviderDependencyFactory",
          "members/com.adobe.cmo.library.operation.FolioPurchase",
          "members/com.adobe.cmo.library.operation.FolioUpdate",
          "members/com.adobe.cmo.folioview.controller.FolioViewController",
          "members/com.adobe.cmo.folioview.model.FolioViewModel",
          "members/com.adobe.cmo.folioview.controller.FolioViewUtils",
          "members/com.adobe.cmo.foliomodel.parser.FolioXmlReader",
          "members/com.adobe.cmo.library.operation.GetFolioInfo",
          "members/com.adobe.cmo.content.overlays.FullscreenVideoActivity",
          "members/com.adobe.cmo.HtmlLibraryFragment",
          "members/com.adobe.cmo.library.HtmlLibraryView",
          "members/com.adobe.cmo.content.HtmlAssetView",
          "members/com.adobe.cmo.net.HttpUrlConnectionFactory",
          "members/com.adobe.cmo.utils.HttpUtils",
          "members/com.adobe.cmo.content.overlays.ImageOverlayView",
          "members/com.adobe.cmo.content.overlays.ImagePanOverlayView",
          "members/com.adobe.cmo.content.overlays.ImageSequenceOverlayView",
          "members/com.adobe.cmo.webview.JavascriptEventToViewerGesture",
          "members/com.adobe.cmo.jsapi.JsApiMediator",
          "members/com.adobe.cmo.utils.JsonUtils",
          "members/com.adobe.cmo.LibraryActivity",
          "members/com.adobe.cmo.jsapi.LibraryApi",
          "members/com.adobe.cmo.jsapi.LibraryApiMediator",
          "members/com.adobe.cmo.library.model.LibraryModel",
          "members/com.adobe.cmo.library.operation.LibraryUpdate",
          "members/com.adobe.cmo.library.model.LibraryViewModel",
          "members/com.adobe.cmo.library.operation.LoadPreview",
          "members/com.adobe.cmo.logging.LoggingService",
          "members/com.adobe.cmo.content.MediaPlaybackManager",
          "members/com.adobe.cmo.utils.MediaUtils",
          "members/com.adobe.cmo.content.MemoryManager",
          "members/com.adobe.cmo.persistence.ModelObjectCache",
          "members/com.adobe.cmo.content.overlays.MultiStateOverlayView",
          "members/com.adobe.cmo.NativeLibraryFragment",
          "members/com.adobe.cmo.folioview.controller.NavigationController",
          "members/com.adobe.cmo.utils.NetworkUtils",
          "members/com.adobe.cmo.utils.NotificationHelper",
          "members/com.adobe.cmo.analytics.OmnitureTracker",
          "members/com.adobe.cmo.library.operation.OperationFactory",
          "members/com.adobe.cmo.library.operation.OperationManager",
          "members/com.adobe.cmo.model.OtherFolioPart",
          "members/com.adobe.cmo.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
          "members/com.adobe.cmo.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
          "members/com.adobe.cmo.content.overlays.binding.OverlayBindingActionService",
          "members/com.adobe.cmo.analytics.overlays.OverlayStartTracker",
          "members/com.adobe.cmo.analytics.overlays.OverlayTracker",
          "members/com.adobe.cmo.library.operation.PartDownload",
          "members/com.adobe.cmo.pdf.PdfManager",
          "members/com.adobe.cmo.persistence.PersistenceManager",
          "members/com.adobe.cmo.library.operation.PersistenceUtils",
          "members/com.adobe.cmo.library.PreviewCachingStrategyFactory",
          "members/com.adobe.cmo.utils.PreferencesService",
          "members/com.adobe.cmo.purchasing.PurchasingServiceFactory",
          "members/com.adobe.cmo.jsapi.ReadingApi",
          "members/com.adobe.cmo.jsapi.ReadingApiMediator",
          "members/com.adobe.cmo.library.operation.RegisterReceipt",
          "members/com.adobe.cmo.content.RendererFactory",
          "members/com.adobe.cmo.utils.RenditionUtils",
          "members/com.adobe.cmo.content.overlays.ScrollableFrameOverlayView",
          "members/com.adobe.cmo.utils.factories.ScrollerFactory",
          "members/com.adobe.cmo.folioview.view.ScrollView2D",
          "members/com.adobe.cmo.placeholder.SdcardBrowserActivity",
          "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder",
          "members/com.adobe.cmo.model.Section",
          "members/com.adobe.cmo.library.operation.SectionDownload",
          "members/com.adobe.cmo.library.operation.SectionUpdate",
          "members/com.adobe.cmo.library.settings.SettingsActivity",
          "members/com.adobe.cmo.jsapi.SettingsApi",
          "members/com.adobe.cmo.library.settings.SettingsFragment",
          "members/com.adobe.cmo.utils.SharedPreferencesFactory",
          "members/com.adobe.cmo.signal.SignalFactory",
          "members/com.adobe.cmo.library.operation.SignIn",
          "members/com.adobe.cmo.library.operation.SignOut",
          "members/com.adobe.cmo.utils.StorageLocation",
          "members/com.adobe.cmo.utils.StorageLocationFactory",
          "members/com.adobe.cmo.library.settings.StorageSelectorFragment",
          "members/com.nostra13.universalimageloader.utils.StorageUtils",
          "members/com.adobe.cmo.webview.InAppBrowserFragment",
          "members/com.adobe.cmo.content.overlays.SlideshowAnimator",
          "members/com.adobe.cmo.library.operation.StackDownloadManager",
          "members/com.adobe.cmo.utils.factories.StreamFactory",
          "members/com.adobe.cmo.model.Subscription",
          "members/com.adobe.cmo.library.operation.Subscribe",
          "members/com.adobe.cmo.jsapi.TransactionApi",
          "members/com.adobe.cmo.utils.concurrent.ThreadUtils",
          "members/com.adobe.cmo.folioview.toc.TocListAdapter",
          "members/com.adobe.cmo.folioview.toc.TocListView",
          "members/com.adobe.cmo.folioview.toc.TocListItemView",
          "members/com.adobe.cmo.analytics.TrackerService",
          "members/com.adobe.cmo.analytics.TrackerServiceUtils",
          "members/android.support.v4.util.TimeUtils",
          "members/com.adobe.cmo.persistence.UpgradeHelper",
          "members/com.adobe.cmo.analytics.overlays.VideoOverlayTracker",
          "members/com.adobe.cmo.content.overlays.VideoOverlayView",
          "members/com.adobe.cmo.folioview.model.VideoOverlayViewModel",
          "members/com.adobe.cmo.folioview.controller.ViewControllerFactory",
          "members/com.adobe.dps.sdk.ViewerSdkService",
          "members/com.adobe.cmo.utils.factories.ViewFactory",
          "members/com.adobe.cmo.library.operation.ViewFolio",
          "members/com.adobe.cmo.content.overlays.web.WebOverlayView",
          "members/com.adobe.cmo.WebViewActivity",
          "members/com.adobe.cmo.web.WebViewUtils",
        };
  private static final Class<?>[] STATIC_INJECTIONS =
      new Class<?>[] { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  /**
   * Empty, so the module brings in no other modules. The keys its providers depend on, Context and
   * SettingsService, must be resolvable in the graph this module is part of. Context is bound
   * below in getBindings.
   */
  private static final Class<?>[] INCLUDES = 
      new Class<?>[] {
      };

  /**
   * Passes the lists above plus three flags. overrides false means these bindings may not replace
   * bindings of the same key from other modules. complete true states that every dependency can be
   * satisfied, which graph validation checks. library true means providers that nothing in the
   * injects list uses are not reported as errors.
   */
  public ApplicationModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Dagger uses this when it needs a module instance it was not given. The no-argument constructor
   * leaves the application field unset in that instance, so the providers that read the field then
   * see null.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Registers twelve bindings, one per provider method, each under the fully qualified name of its
   * return type. A request for that type anywhere in the graph is routed to the adapter stored
   * under the key.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.adobe.cmo.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    // Context, Application and MainApplication are three separate keys. Their adapters all end in
    // methods that return the same application field, so injecting any of the three yields one
    // object.
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Binding the graph under its own type lets injected classes fetch further objects from it at
    // run time.
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // Lookup depends only on the key string, the return type, so the "provides" spelling of this
    // method's name has no effect on resolution.
    map.put("com.adobe.cmo.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("com.adobe.cmo.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.adobe.cmo.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("com.adobe.cmo.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    // The executor key is bound by type alone. Any class in the graph that asks for a
    // ScheduledExecutorService receives the module's single pool.
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    /**
     * Module instance whose provider method get() forwards to; it is set once in the constructor.
     */
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // The arguments are the provided key, no members key, singleton true, and the method name
      // that Dagger shows in error messages about this binding. With singleton true, the linker
      // keeps the first result and hands it out again on later requests.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.adobe.cmo.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Marks the binding as part of a library module, so it is not reported as unused when
      // nothing in the injects list asks for it.
      setLibrary(true);
    }

    /**
     * This provider has no dependencies, so attach and getDependencies keep the base behaviour and
     * get() calls the method directly. Reuse across calls comes from the singleton flag, not from
     * this method.
     */
    @Override public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton true: the first get() runs the method that initialises the library-wide loader,
      // and later requests get that same result.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.adobe.cmo.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoader get() {
      // Delegates all configuration to the module method; this adapter adds no caching of its own.
      return module.provideImageLoader();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Binding for the provider method's only argument. It is null until attach runs, so get()
     * depends on linking having completed first.
     */
    private Binding<SettingsService> settingsService;

    /**
     * Only stores the module instance. Dependency lookup is left to attach because the linker may
     * not yet know every binding while adapters are being built.
     */
    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.adobe.cmo.auth.AuthenticationProvider", null, true, "com.adobe.cmo.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks the linker for the SettingsService binding. ApplicationModule is passed as the
      // requester and appears in the error if the key cannot be resolved.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.adobe.cmo.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> plugins) {
      // Reporting the dependency lets graph validation walk from this binding to SettingsService
      // and detect a missing binding or a cycle.
      injectableBindings.add(settingsService);
    }

    @Override public AuthenticationProvider get() {
      // Fetches the settings object through its own binding and passes it to the module method.
      // Because this binding is a singleton, the provider choice the module makes from those
      // settings happens once per graph.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton true: the system connectivity service is looked up once per graph.
      super("android.net.ConnectivityManager", null, true, "com.adobe.cmo.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      // The module method performs the system-service lookup; this adapter only forwards the call.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton true: every injection point in the graph shares one AnimatorSetFactory.
      super("com.adobe.cmo.content.overlays.AnimatorSetFactory", null, true, "com.adobe.cmo.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      // Delegates construction of the factory to the module method.
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton true: all requesters in the graph share the one download manager the module
      // builds.
      super("com.adobe.cmo.library.operation.DownloadManager", null, true, "com.adobe.cmo.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      // The result is registered under the DownloadManager key even though the module builds a
      // StackDownloadManager, so requesters must ask for DownloadManager.
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Binding for the context argument; it is set in attach and read on each get().
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // The debug name keeps the method's "provides" spelling, so errors about this binding show
      // providesApplicationOpenHelper.
      super("com.adobe.cmo.persistence.ApplicationOpenHelper", null, true, "com.adobe.cmo.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the Context key, which this module's own getBindings also registers, so the
      // helper is built with the application object.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> plugins) {
      // Declaring Context as a dependency lets validation confirm that it resolves before the
      // helper is ever created.
      injectableBindings.add(appContext);
    }

    @Override public ApplicationOpenHelper get() {
      // Context is resolved first and then handed to the module method. The singleton flag set in
      // the constructor ensures the database helper is opened through this path only once per
      // graph.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Singleton false: each request for Resources calls the module method again instead of
      // reusing a cached result.
      super("android.content.res.Resources", null, false, "com.adobe.cmo.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      // Forwards to the module, which reads the resources from the application at call time.
      return module.provideResources();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Singleton false: each request asks the application for its graph again.
      super("dagger.ObjectGraph", null, false, "com.adobe.cmo.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      // The returned graph comes from the application, not from this adapter or the linker.
      return module.provideGraph();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Singleton false, but the module returns the same stored application field on every call,
      // so requesters still see one object.
      super("android.content.Context", null, false, "com.adobe.cmo.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // The Context returned here is the application object, not an activity context.
      return module.provideContext();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Singleton false; like Context and Application, the result is the module's stored
      // application field.
      super("com.adobe.cmo.MainApplication", null, false, "com.adobe.cmo.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      // Gives callers the concrete application type without a cast.
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code @Provides} method of {@link ApplicationModule}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Singleton false; the result is the same stored application field that backs the Context
      // and MainApplication keys.
      super("android.app.Application", null, false, "com.adobe.cmo.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      // Forwards to the module method, which returns the stored application field.
      return module.provideApplication();
    }
  }
}
