/*
 * Dagger factory that calls PlayerModule.provideList on each get. Because that method always
 * builds a new ArrayList, each call yields a separate empty list.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ListFactory implements Factory {
  private final PlayerModule module;

  public ListFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public List get() {
    return provideList(module);
  }

  public static List provideList(PlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideList());
  }

  public static ListFactory create(PlayerModule module) {
    return new ListFactory(module);
  }
}
