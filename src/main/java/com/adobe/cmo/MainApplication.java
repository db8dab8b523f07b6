/*
 * Application class that builds the Dagger object graph at startup and holds process-wide static
 * references to the application, its context and the current activity. onCreate stores the context
 * and instance before init, so code run while the graph is created and the upgrade step runs can
 * already reach them. getAppContext and getApplication return null until then, and
 * getCurrentActivity returns null until setCurrentActivity is called.
 */
package com.adobe.cmo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.persistence.UpgradeHelper;
import com.adobe.cmo.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {

    private static Activity _currentActivity;
    public static final Version VIEWER_VERSION = new Version(32, 3, 1);
    public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1,7);
    private static Context _context;
    private static MainApplication _application;

    /** An object graph of injectors. */
    private ObjectGraph _graph;
    
    @Override
    public void onCreate() {
        _context = getApplicationContext();
        _application = this;
        this.init();
        super.onCreate();
    }
    
    protected void init() {
        this._graph = ObjectGraph.create(this.getModules().toArray());
        // Fills static @Inject fields of classes that the modules list for static injection,
        // before the upgrade step runs.
        this._graph.injectStatics();
        // UpgradeHelper comes from the finished graph, so it runs only after every module is
        // loaded.
        this.getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
    }
    
    protected List<Object> getModules() {
        // Subclasses can override this to supply other modules to the graph.
        return Arrays.asList((Object)new ApplicationModule(this));
    }

    public static Context getAppContext() {
        return _context;
    }

    public static Activity getCurrentActivity() {
        return _currentActivity;
    }

    public static void setCurrentActivity(final Activity activity) {
    	DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
        _currentActivity = activity;
    }
    
    public static MainApplication getApplication() {
        return _application;
    }

    public static String getResourceString(int id) {
        return getAppContext().getResources().getString(id);
    }
    
    /**
     * Returns the dependency injector graph.
     */
    public ObjectGraph getApplicationGraph() {
        return this._graph;
    }
}
