/*
 * Dagger factory that, on each get, takes a Context from its provider and asks AppModule for that
 * context's ContentResolver. checkNotNullFromProvides throws if the module returns null.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentResolverFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public ContentResolverFactory(AppModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The cast assumes the provider yields a Context; any other type fails here with a
    // ClassCastException.
    return provideContentResolver(module, (Context) contextProvider.get());
  }

  public static ContentResolver provideContentResolver(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }

  public static ContentResolverFactory create(AppModule module, Provider contextProvider) {
    return new ContentResolverFactory(module, contextProvider);
  }
}
