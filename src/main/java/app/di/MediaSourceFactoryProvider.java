package app.di;

import android.content.Context;

import inject.Checks;
import inject.Factory;

import provision.Provider;

import source.MediaSource.MediaSourceFactory;

public final class MediaSourceFactoryProvider implements Factory {
  private final PlayerModule module;

  private final Provider contextProvider;

  public MediaSourceFactoryProvider(PlayerModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSourceFactory get() {
    // Takes the context from the provider on every get, then builds a new source factory with it.
    return provideMediaSourceFactory(module, (Context) contextProvider.get());
  }

  /**
   * Throws if the module returns null instead of passing null on.
   */
  public static MediaSourceFactory provideMediaSourceFactory(PlayerModule instance, Context context) {
    return Checks.checkNotNullFromProvides(instance.provideMediaSourceFactory(context));
  }

  public static MediaSourceFactoryProvider create(PlayerModule module,
      Provider contextProvider) {
    return new MediaSourceFactoryProvider(module, contextProvider);
  }
}
