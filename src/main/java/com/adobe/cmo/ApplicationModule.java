/*
 * Supplies the application-wide objects of a Dagger 1 object graph. These are the application
 * itself under three types, its resources and graph, a database helper, a download manager, an
 * animator factory, the connectivity service, an authentication provider chosen from settings, a
 * configured image loader and a scheduled thread pool. The application passed to the constructor
 * backs most providers. Three of them call back into the application's graph to fetch or inject
 * other objects, so that graph must already exist when they run.
 */
package com.adobe.cmo;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.cmo.analytics.AnalyticsAppStartCloseMonitor;
import com.adobe.cmo.analytics.AnalyticsFolioController;
import com.adobe.cmo.analytics.AnalyticsOverlayTrackingMonitor;
import com.adobe.cmo.analytics.OmnitureTracker;
import com.adobe.cmo.analytics.TrackerService;
import com.adobe.cmo.analytics.TrackerServiceUtils;
import com.adobe.cmo.analytics.overlays.OverlayStartTracker;
import com.adobe.cmo.analytics.overlays.OverlayTracker;
import com.adobe.cmo.analytics.overlays.VideoOverlayTracker;
import com.adobe.cmo.auth.AuthProgressDialogFactory;
import com.adobe.cmo.auth.AuthenticationFragment;
import com.adobe.cmo.auth.AuthenticationHandler;
import com.adobe.cmo.auth.AuthenticationHandlerFactory;
import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.content.AssetView;
import com.adobe.cmo.content.ContentFactory;
import com.adobe.cmo.content.CrossfadeView;
import com.adobe.cmo.content.HtmlAssetView;
import com.adobe.cmo.content.MediaPlaybackManager;
import com.adobe.cmo.content.MemoryManager;
import com.adobe.cmo.content.RendererFactory;
import com.adobe.cmo.content.delegates.ContentLifecycleDelegateFactory;
import com.adobe.cmo.content.overlays.AnimatorSetFactory;
import com.adobe.cmo.content.overlays.BackgroundAudioService;
import com.adobe.cmo.content.overlays.ButtonOverlayView;
import com.adobe.cmo.content.overlays.CrossfadeOverlayView;
import com.adobe.cmo.content.overlays.CustomVideoControls;
import com.adobe.cmo.content.overlays.CustomVideoView;
import com.adobe.cmo.content.overlays.FullscreenVideoActivity;
import com.adobe.cmo.content.overlays.ImageOverlayView;
import com.adobe.cmo.content.overlays.ImagePanOverlayView;
import com.adobe.cmo.content.overlays.ImageSequenceOverlayView;
import com.adobe.cmo.content.overlays.MultiStateOverlayView;
import com.adobe.cmo.content.overlays.ScrollableFrameOverlayView;
import com.adobe.cmo.content.overlays.SlideshowAnimator;
import com.adobe.cmo.content.overlays.VideoOverlayView;
import com.adobe.cmo.content.overlays.binding.OverlayActionTasks;
import com.adobe.cmo.content.overlays.binding.OverlayBindingActionService;
import com.adobe.cmo.content.overlays.web.WebOverlayView;
import com.adobe.cmo.distribution.DistributionService;
import com.adobe.cmo.entitlement.DirectEntitlementParser;
import com.adobe.cmo.entitlement.DirectEntitlementService;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.entitlement.EntitlementXmlParser;
import com.adobe.cmo.foliomodel.parser.FolioXmlReader;
import com.adobe.cmo.folioview.FolioActivity;
import com.adobe.cmo.folioview.controller.ArticleContentViewController;
import com.adobe.cmo.folioview.controller.ArticleViewController;
import com.adobe.cmo.folioview.controller.FolioViewController;
import com.adobe.cmo.folioview.controller.FolioViewUtils;
import com.adobe.cmo.folioview.controller.NavigationController;
import com.adobe.cmo.folioview.controller.ViewControllerFactory;
import com.adobe.cmo.folioview.model.ContentViewModel;
import com.adobe.cmo.folioview.model.FolioViewModel;
import com.adobe.cmo.folioview.model.VideoOverlayViewModel;
import com.adobe.cmo.folioview.toc.TocListAdapter;
import com.adobe.cmo.folioview.toc.TocListItemView;
import com.adobe.cmo.folioview.toc.TocListView;
import com.adobe.cmo.folioview.view.ArticleInfoView;
import com.adobe.cmo.folioview.view.ScrollView2D;
import com.adobe.cmo.image.BitmapFactory;
import com.adobe.cmo.image.BitmapPool;
import com.adobe.cmo.jsapi.AnalyticsApi;
import com.adobe.cmo.jsapi.ConfigurationApi;
import com.adobe.cmo.jsapi.DeviceApi;
import com.adobe.cmo.jsapi.DialogApi;
import com.adobe.cmo.jsapi.FolioDataApi;
import com.adobe.cmo.jsapi.JsApiMediator;
import com.adobe.cmo.jsapi.LibraryApi;
import com.adobe.cmo.jsapi.LibraryApiMediator;
import com.adobe.cmo.jsapi.ReadingApi;
import com.adobe.cmo.jsapi.ReadingApiMediator;
import com.adobe.cmo.jsapi.SettingsApi;
import com.adobe.cmo.jsapi.TransactionApi;
import com.adobe.cmo.library.CoverGridView;
import com.adobe.cmo.library.CoverView;
import com.adobe.cmo.library.EntitlementBannerView;
import com.adobe.cmo.library.FolioOpenController;
import com.adobe.cmo.library.HtmlLibraryView;
import com.adobe.cmo.library.PreviewCachingStrategyFactory;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.library.model.LibraryViewModel;
import com.adobe.cmo.library.operation.ArticleParse;
import com.adobe.cmo.library.operation.BaseFolioDownload;
import com.adobe.cmo.library.operation.BaseSectionDownload;
import com.adobe.cmo.library.operation.DownloadManager;
import com.adobe.cmo.library.operation.FolioArchive;
import com.adobe.cmo.library.operation.FolioDownload;
import com.adobe.cmo.library.operation.FolioParse;
import com.adobe.cmo.library.operation.FolioPurchase;
import com.adobe.cmo.library.operation.FolioUpdate;
import com.adobe.cmo.library.operation.GetFolioInfo;
import com.adobe.cmo.library.operation.LibraryUpdate;
import com.adobe.cmo.library.operation.LoadPreview;
import com.adobe.cmo.library.operation.OperationFactory;
import com.adobe.cmo.library.operation.OperationManager;
import com.adobe.cmo.library.operation.PartDownload;
import com.adobe.cmo.library.operation.PersistenceUtils;
import com.adobe.cmo.library.operation.RegisterReceipt;
import com.adobe.cmo.library.operation.SectionDownload;
import com.adobe.cmo.library.operation.SectionUpdate;
import com.adobe.cmo.library.operation.SignIn;
import com.adobe.cmo.library.operation.SignOut;
import com.adobe.cmo.library.operation.StackDownloadManager;
import com.adobe.cmo.library.operation.Subscribe;
import com.adobe.cmo.library.operation.ViewFolio;
import com.adobe.cmo.library.preview.FolioPreviewProvider;
import com.adobe.cmo.library.preview.FolioPreviewProviderDependencyFactory;
import com.adobe.cmo.library.settings.SettingsActivity;
import com.adobe.cmo.library.settings.SettingsFragment;
import com.adobe.cmo.library.settings.StorageSelectorFragment;
import com.adobe.cmo.logging.LoggingService;
import com.adobe.cmo.model.Article;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.FolioFactory;
import com.adobe.cmo.model.OtherFolioPart;
import com.adobe.cmo.model.Section;
import com.adobe.cmo.model.Subscription;
import com.adobe.cmo.net.HttpUrlConnectionFactory;
import com.adobe.cmo.pdf.MuPdfLibrary;
import com.adobe.cmo.pdf.PdfManager;
import com.adobe.cmo.persistence.ApplicationOpenHelper;
import com.adobe.cmo.persistence.ModelObjectCache;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.persistence.UpgradeHelper;
import com.adobe.cmo.placeholder.SdcardBrowserActivity;
import com.adobe.cmo.purchasing.PurchasingServiceFactory;
import com.adobe.cmo.signal.SignalFactory;
import com.adobe.cmo.signal.collection.SignalingArrayList;
import com.adobe.cmo.signal.collection.SignalingHashMap;
import com.adobe.cmo.utils.ActivityLifecycleService;
import com.adobe.cmo.utils.AlertUtils;
import com.adobe.cmo.utils.BitmapUtils;
import com.adobe.cmo.utils.DeviceUtils;
import com.adobe.cmo.utils.ExternalIntentHandler;
import com.adobe.cmo.utils.FileUtils;
import com.adobe.cmo.utils.FolioDescriptorUtils;
import com.adobe.cmo.utils.HttpUtils;
import com.adobe.cmo.utils.JsonUtils;
import com.adobe.cmo.utils.MediaUtils;
import com.adobe.cmo.utils.NetworkUtils;
import com.adobe.cmo.utils.NotificationHelper;
import com.adobe.cmo.utils.PreferencesService;
import com.adobe.cmo.utils.RenditionUtils;
import com.adobe.cmo.utils.SharedPreferencesFactory;
import com.adobe.cmo.utils.StorageLocation;
import com.adobe.cmo.utils.StorageLocationFactory;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;
import com.adobe.cmo.utils.concurrent.ThreadUtils;
import com.adobe.cmo.utils.factories.ScrollerFactory;
import com.adobe.cmo.utils.factories.StreamFactory;
import com.adobe.cmo.utils.factories.ViewFactory;
import com.adobe.cmo.web.WebViewUtils;
import com.adobe.cmo.webview.DpsAbstractWebView;
import com.adobe.cmo.webview.DpsWebViewClient;
import com.adobe.cmo.webview.DpsWebViewGestureListener;
import com.adobe.cmo.webview.DpsWebViewJavascriptInterface;
import com.adobe.cmo.webview.InAppBrowserFragment;
import com.adobe.cmo.webview.JavascriptEventToViewerGesture;
import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@dagger.Module(
        injects = { 
      
            ActivityLifecycleService.class,
            AlertUtils.class,
            AnalyticsAppStartCloseMonitor.class,
            AnalyticsApi.class,
            AnalyticsFolioController.class,
            AnalyticsOverlayTrackingMonitor.class,
            ApplicationOpenHelper.class,
            Article.class,
            ArticleContentViewController.class,
            ArticleInfoView.class,
            ArticleParse.class,
            ArticleViewController.class,
            AssetView.class,
            AuthenticationFragment.class,
            AuthenticationHandler.class,
            AuthenticationHandlerFactory.class,
            AuthProgressDialogFactory.class,
            BackgroundAudioService.class,
            BackgroundExecutor.class,
            BitmapFactory.class,
            BitmapPool.class,
            BitmapUtils.class,
            ButtonOverlayView.class,
            SettingsService.class,
            ContentFactory.class,
            ContentLifecycleDelegateFactory.class,
            ContentViewModel.class,
            CoverGridView.class,
            CoverView.class,
            CrossfadeOverlayView.class,
            CrossfadeView.class,
            CustomVideoControls.class,
            CustomVideoView.class,
            DeviceApi.class,
            ConfigurationApi.class,
            DeviceUtils.class,
            DialogApi.class,
            DirectEntitlementParser.class,
            DirectEntitlementService.class,
		   	DistributionService.class,
		   	DpsAbstractWebView.class,
		   	DpsWebViewClient.class,
		   	DpsWebViewGestureListener.class,
		   	DpsWebViewJavascriptInterface.class,
		   	EntitlementBannerView.class,
		   	EntitlementService.class,
		   	EntitlementXmlParser.class,
		   	ExternalIntentHandler.class,
		   	FileUtils.class,
		   	Folio.class,
		   	FolioActivity.class,
		   	FolioArchive.class,
		   	FolioDescriptorUtils.class,
		   	FolioFactory.class,
		   	FolioDataApi.class,
		   	FolioDownload.class,
		   	FolioOpenController.class,
		   	FolioParse.class,
		   	FolioPreviewProvider.class,
		   	FolioPreviewProviderDependencyFactory.class,
		   	FolioPurchase.class,
		   	FolioUpdate.class,
		   	FolioViewController.class,
		   	FolioViewModel.class,
		   	FolioViewUtils.class,
		   	FolioXmlReader.class,
		   	GetFolioInfo.class,
		   	FullscreenVideoActivity.class,
		   	HtmlLibraryFragment.class,
		   	HtmlLibraryView.class,
			HtmlAssetView.class,
		   	HttpUrlConnectionFactory.class,
		   	HttpUtils.class,
		   	ImageOverlayView.class,
		   	ImagePanOverlayView.class,
		   	ImageSequenceOverlayView.class,
		   	JavascriptEventToViewerGesture.class,
		   	JsApiMediator.class,
		   	JsonUtils.class,
		   	LibraryActivity.class,
		   	LibraryApi.class,
		   	LibraryApiMediator.class,
		   	LibraryModel.class,
		   	LibraryUpdate.class,
		   	LibraryViewModel.class,
		   	LoadPreview.class,
		   	LoggingService.class,
		   	MediaPlaybackManager.class,
		   	MediaUtils.class,
		   	MemoryManager.class,
		   	ModelObjectCache.class,
		   	MultiStateOverlayView.class,
		   	NativeLibraryFragment.class,
		   	NavigationController.class,
		   	NetworkUtils.class,
		   	NotificationHelper.class,
		   	OmnitureTracker.class,
			OperationFactory.class,
			OperationManager.class,
			OtherFolioPart.class,
			OverlayActionTasks.OpenLinkActionTask.class,
			OverlayActionTasks.ParallelActionTask.class,
		   	OverlayBindingActionService.class,
		   	OverlayStartTracker.class,
		   	OverlayTracker.class,
			PartDownload.class,
		   	PdfManager.class,
		   	PersistenceManager.class,
		   	PersistenceUtils.class,
		   	PreviewCachingStrategyFactory.class,
		   	PreferencesService.class,
		   	PurchasingServiceFactory.class,
		   	ReadingApi.class,
		   	ReadingApiMediator.class,
			RegisterReceipt.class,
			RendererFactory.class,
			RenditionUtils.class,
		   	ScrollableFrameOverlayView.class,
			ScrollerFactory.class,
			ScrollView2D.class,
			SdcardBrowserActivity.class,
			ViewerSdkService.SdkBinder.class,
			Section.class,
			SectionDownload.class,
			SectionUpdate.class,
			SettingsActivity.class,
			SettingsApi.class,
			SettingsFragment.class,
			SharedPreferencesFactory.class,
		   	SignalFactory.class,
		   	SignIn.class,
		   	SignOut.class,
			StorageLocation.class,
			StorageLocationFactory.class,
			StorageSelectorFragment.class,
			StorageUtils.class,
			InAppBrowserFragment.class,
		   	SlideshowAnimator.class,
		   	StackDownloadManager.class,
			StreamFactory.class,
			Subscription.class,
			Subscribe.class,
		   	TransactionApi.class,
		   	ThreadUtils.class,
		   	TocListAdapter.class,
		   	TocListView.class,
		   	TocListItemView.class,
		   	TrackerService.class,
		   	TrackerServiceUtils.class,
			UpgradeHelper.class,
		   	VideoOverlayTracker.class,
		   	VideoOverlayView.class,
		   	VideoOverlayViewModel.class,
		   	ViewControllerFactory.class,
		   	ViewerSdkService.class,
			ViewFactory.class,
			ViewFolio.class,
		   	WebOverlayView.class,
		   	WebViewActivity.class,
			WebViewUtils.class
            
        }, 
        staticInjections = { 
            BitmapFactory.class,
            FolioViewUtils.class,
            BaseFolioDownload.class,
			BaseSectionDownload.class,
			FolioArchive.class,
			Article.class,
			Folio.class,
			MuPdfLibrary.class,
			OtherFolioPart.class,
			Section.class,
		   	SignalingHashMap.class,
		   	SignalingArrayList.class,
			Subscription.class,
            ARApp.class
        },
        library = true
    )
public class ApplicationModule {

    // Application object behind the Application, MainApplication, Context, ObjectGraph and
    // Resources keys, and behind several singleton providers. It stays null when the no-argument
    // constructor is used.
    private MainApplication _app;
    
    // Leaves the application field null. With this constructor the three application getters
    // return null, and providers that call methods on the field throw NullPointerException.
    public ApplicationModule() { }    
    
    // Stores the application whose single instance is returned under three type keys and whose
    // graph and resources the other providers reach.
    public ApplicationModule(MainApplication app){
        _app = app; 
    }

    
    // None of the three application providers is marked singleton, but the field is set only in
    // the constructor, so repeated calls still return the same object.
    @Provides Application provideApplication() {
        return _app;
    }
    
    @Provides MainApplication provideMainApplication() {
        return _app;
    }
    
    @Provides Context provideContext() {
        return _app;
    }

    // Not cached: it asks the application for its graph on every request, so callers see whatever
    // graph the application holds at that moment.
    @Provides ObjectGraph provideGraph() {
       return _app.getApplicationGraph();
    }
    
    // Also not cached; it returns whatever the application's getResources yields at call time.
    @Provides Resources provideResources() {
    	return _app.getResources();
    }

	// ORMLite's OpenHelperManager hands out one shared helper and counts its users. Setting the
	// helper class first tells the manager which class to construct. getHelper then creates or
	// reuses that instance for the given context and raises the count. @Singleton means this path
	// runs once per graph.
	@Provides
	@Singleton
	ApplicationOpenHelper providesApplicationOpenHelper(final Context appContext) {
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		final ApplicationOpenHelper ret = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
		// ORMLite, not Dagger, constructs the helper, so its @Inject fields are filled here by
		// injecting it through the application graph. ApplicationOpenHelper appears in the injects
		// list so that this call is accepted. Injection happens before the return so that
		// consumers receive a fully injected helper.
		_app.getApplicationGraph().inject(ret);
		return ret;
	}

    @Provides @Singleton DownloadManager provideDownloadManager() {
    	// Builds the stack-based implementation around the application object. @Singleton means
    	// all operations in the graph share one download manager.
    	return new StackDownloadManager(_app);
    }

	// @Singleton: one factory per graph, created on its first request.
	@Provides @Singleton AnimatorSetFactory provideAnimatorSetFactory() {
		return new AnimatorSetFactory();
	}
    
    @Provides @Singleton ConnectivityManager provideConnectivityManager(){
    	// Reads the context from MainApplication's static accessor instead of the stored field.
    	// The cast relies on Android's contract that CONNECTIVITY_SERVICE returns a
    	// ConnectivityManager.
    	return (ConnectivityManager)MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

	@Singleton
	@Provides
	AuthenticationProvider provideAuthenticationProvider(final SettingsService settingsService) {
		// If the settings report the content-viewer mode, the DistributionService from the graph
		// is used; otherwise the EntitlementService is used. Both come from the application graph,
		// so each receives its own injection. Because of @Singleton, the choice is made at the
		// first request and a later change in the setting does not switch providers within this
		// graph.
		return (settingsService.isAdobeContentViewer())
				? _app.getApplicationGraph().get(DistributionService.class)
				: _app.getApplicationGraph().get(EntitlementService.class);
	}

    // Builds one configuration and initialises the library-wide ImageLoader singleton with it.
    // @Singleton means this configuration runs once per graph.
    @Provides @Singleton ImageLoader provideImageLoader() {
    	final Context appContext = MainApplication.getAppContext();
        // Default display options write images to the disc cache but do not keep them in memory,
        // so images are reused across loads without holding bitmaps in RAM.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheOnDisc(true).cacheInMemory(false).build();
        
        // Worker threads run at priority 3 (NORM_PRIORITY 5 minus 2), below normal threads. The
        // disc cache has no size limit and sits in the app's individual cache directory. The LIFO
        // queue order makes the most recently requested images load first.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
        .threadPriority(Thread.NORM_PRIORITY - 2)
        .defaultDisplayImageOptions(options)
        .discCache(
                new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(appContext) , new Md5FileNameGenerator() {
                    // Hashes only the part of the URI before the first "?". For example,
                    // "img/cover.jpg?w=2" and "img/cover.jpg?w=3" both hash "img/cover.jpg" and
                    // share one cached file. A URI with no "?" gives qindex -1 and is hashed
                    // whole.
                    @Override
                    public String generate(String imageUri) {
                        final int qindex = imageUri.indexOf("?");
                        return super.generate(qindex >= 0 ? imageUri.substring(0, qindex) : imageUri);
                    }
                }
                ))  // Add a custom md5FileNamegenerator to remove query parameters
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();

        // The loader must be initialised before it can display images. The provider returns the
        // same static instance that ImageLoader.getInstance hands out anywhere else in the app.
        ImageLoader.getInstance().init(config);
        return ImageLoader.getInstance();
    }

    @Provides @Singleton 
    ScheduledExecutorService provideScheduledExecutor(){
    	// Creates a pool with six core threads for delayed and periodic tasks. The thread factory
    	// from ThreadUtils is given the name "ScheduledExecutor" for its threads. @Singleton means
    	// the whole graph shares this one pool.
    	return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }
}
