/*
 * Dagger factory that, on each get, takes an AppApplication from its provider and returns its base
 * Context through AppModule.provideAppContext. A null result makes checkNotNullFromProvides throw.
 */
package app.di;

import android.content.Context;

import com.quametra.AppApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory {
  private final AppModule module;

  private final Provider appProvider;

  public ContextFactory(AppModule module, Provider appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // The provider is asked again on every call; this factory keeps no result between calls.
    return provideContext(module, (AppApplication) appProvider.get());
  }

  public static Context provideContext(AppModule instance, AppApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext(app));
  }

  public static ContextFactory create(AppModule module, Provider appProvider) {
    return new ContextFactory(module, appProvider);
  }
}
