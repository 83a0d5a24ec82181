/*
 * Dagger factory that asks AppModule for a bitmap LruCache measured in kilobytes. Each get builds
 * a separate cache, so callers that want to share one cache must share the returned instance.
 */
package app.di;

import androidx.collection.LruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LruCacheFactory implements Factory {
  private final AppModule module;

  public LruCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LruCache get() {
    return provideLruCache(module);
  }

  public static LruCache provideLruCache(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBitmapCache());
  }

  public static LruCacheFactory create(AppModule module) {
    return new LruCacheFactory(module);
  }
}
