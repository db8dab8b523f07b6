/*
 * Dagger binding for ApplicationOpenHelper. It builds the helper with an injected Context and then
 * fills its _upgradeHelper field. After that, the OrmLiteSqliteOpenHelper supertype binding
 * injects its own members. attach must run before get or injectMembers, because it resolves the
 * bindings those methods use.
 */
package com.adobe.cmo.persistence;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationOpenHelper$$InjectAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper>, MembersInjector<ApplicationOpenHelper> {
  private Binding<UpgradeHelper> upgradeHelperBinding;
  private Binding<Context> contextBinding;
  private Binding<OrmLiteSqliteOpenHelper> supertype;

  public ApplicationOpenHelper$$InjectAdapter() {
    // Arguments are the provide key, the members key, the singleton flag (true here), and the
    // class that requires it.
    super("com.adobe.cmo.persistence.ApplicationOpenHelper", "members/com.adobe.cmo.persistence.ApplicationOpenHelper", true, ApplicationOpenHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", ApplicationOpenHelper.class);
    upgradeHelperBinding = (Binding<UpgradeHelper>)linker.requestBinding("com.adobe.cmo.persistence.UpgradeHelper", ApplicationOpenHelper.class);
    // The extra flags mean the supertype binding does not need injections of its own and is
    // resolved as a library binding.
    supertype = (Binding<OrmLiteSqliteOpenHelper>)linker.requestBinding("members/com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper", ApplicationOpenHelper.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    injectMembersBindings.add(upgradeHelperBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ApplicationOpenHelper get() {
    // The constructor runs before injectMembers, so _upgradeHelper is still null while the
    // constructor body executes.
    ApplicationOpenHelper result = new ApplicationOpenHelper(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ApplicationOpenHelper object) {
    object._upgradeHelper = upgradeHelperBinding.get();
    // The subclass field is set before the supertype members are injected.
    supertype.injectMembers(object);
  }
}
