/*
 * Dagger factory that builds an ExoPlayer for the provided Context through PlayerModule on each
 * get, with media audio attributes already applied. Each call creates a separate player, and its
 * receiver is responsible for releasing it.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.ExoPlayer;

import javax.inject.Provider;

public final class PlayerFactory implements Factory {
  private final PlayerModule module;

  private final Provider contextProvider;

  public PlayerFactory(PlayerModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    return providePlayer(module, (Context) contextProvider.get());
  }

  public static PlayerFactory create(PlayerModule module, Provider contextProvider) {
    return new PlayerFactory(module, contextProvider);
  }

  public static ExoPlayer providePlayer(PlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayer(context));
  }
}
