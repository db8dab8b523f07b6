/*
 * Builds and fills UpgradeHelper instances for Dagger's runtime graph. attach asks the Linker for
 * the four dependency bindings by their class-name keys, and getDependencies reports them as
 * members-injection dependencies. get creates the object with its no-argument constructor and
 * passes it to injectMembers, which copies each binding's current value into the matching
 * package-private field. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package com.adobe.cmo.persistence;

import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.utils.FileUtils;
import com.adobe.cmo.utils.SharedPreferencesFactory;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpgradeHelper$$InjectAdapter extends Binding<UpgradeHelper> implements MembersInjector<UpgradeHelper>, Provider<UpgradeHelper> {
    private Binding<SharedPreferencesFactory> _sharedPreferencesFactory;
    private Binding<EntitlementService> _entitlementService;
    private Binding<FileUtils> _fileUtils;
    private Binding<BackgroundExecutor> _backgroundExecutor;

    public UpgradeHelper$$InjectAdapter() {
        // Passes the provide key, the members key, true as the singleton flag and UpgradeHelper as
        // the requiring class, so the graph hands out one shared instance.
        super("com.adobe.cmo.persistence.UpgradeHelper", "members/com.adobe.cmo.persistence.UpgradeHelper", true, UpgradeHelper.class);
    }
    @Override public void attach(Linker linker) {
        _sharedPreferencesFactory = (Binding<SharedPreferencesFactory>) linker.requestBinding("com.adobe.cmo.utils.SharedPreferencesFactory", UpgradeHelper.class);
        _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.adobe.cmo.entitlement.EntitlementService", UpgradeHelper.class);
        _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.adobe.cmo.utils.FileUtils", UpgradeHelper.class);
        _backgroundExecutor = (Binding<BackgroundExecutor>) linker.requestBinding("com.adobe.cmo.utils.concurrent.BackgroundExecutor", UpgradeHelper.class);
    }
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // All four go into injectBindings and none into getBindings, because the constructor takes
        // no arguments.
        injectBindings.add(_sharedPreferencesFactory);
        injectBindings.add(_entitlementService);
        injectBindings.add(_fileUtils);
        injectBindings.add(_backgroundExecutor);
    }
    @Override public UpgradeHelper get() {
        UpgradeHelper result = new UpgradeHelper();
        injectMembers(result);
        return result;
    }
    @Override public void injectMembers(UpgradeHelper object) {
        object._sharedPreferencesFactory = _sharedPreferencesFactory.get();
        object._entitlementService = _entitlementService.get();
        object._fileUtils = _fileUtils.get();
        object._backgroundExecutor = _backgroundExecutor.get();
    }
}
