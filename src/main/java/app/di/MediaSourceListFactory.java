/*
 * Dagger factory that builds a SourceList from two dependencies, a Context and a List, each
 * fetched from its own provider on every get. The list arrives as a raw List, so its element type
 * is not checked here.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import list.SourceList;

import javax.inject.Provider;

public final class MediaSourceListFactory implements Factory {
  private final PlayerModule module;

  private final Provider contextProvider;

  private final Provider listProvider;

  public MediaSourceListFactory(PlayerModule module, Provider contextProvider,
      Provider listProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listProvider = listProvider;
  }

  @Override
  public SourceList get() {
    // Both providers are called on every get. When the list provider is ListFactory, each
    // SourceList starts from its own new empty list.
    return provideSourceList(module, (Context) contextProvider.get(), (List) listProvider.get());
  }

  public static SourceList provideSourceList(PlayerModule instance, Context context, List list) {
    return Preconditions.checkNotNullFromProvides(instance.provideSourceList(context, list));
  }

  public static MediaSourceListFactory create(PlayerModule module, Provider contextProvider,
      Provider listProvider) {
    return new MediaSourceListFactory(module, contextProvider, listProvider);
  }
}
