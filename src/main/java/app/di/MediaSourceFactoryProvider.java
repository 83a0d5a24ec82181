/*
 * Dagger factory that passes a Context from its provider to PlayerModule. It returns a progressive
 * media source factory that reads through a DefaultDataSource factory. Each get builds a new
 * instance, and checkNotNullFromProvides guards the result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceFactoryProvider implements Factory {
  private final PlayerModule module;

  private final Provider contextProvider;

  public MediaSourceFactoryProvider(PlayerModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSource.Factory get() {
    // The Context is fetched on every call, so each factory is bound to whichever Context the
    // provider returns at that moment.
    return provideMediaSourceFactory(module, (Context) contextProvider.get());
  }

  public static MediaSource.Factory provideMediaSourceFactory(PlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaSourceFactory(context));
  }

  public static MediaSourceFactoryProvider create(PlayerModule module,
      Provider contextProvider) {
    return new MediaSourceFactoryProvider(module, contextProvider);
  }
}
