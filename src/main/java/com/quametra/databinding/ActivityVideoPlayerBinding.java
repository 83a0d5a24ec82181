/*
 * Abstract binding for the video player screen that exposes the player view and the root
 * ConstraintLayout as public final fields. It holds the MediaPlayerViewModel whose player the
 * subclass attaches to the view.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.quametra.ui.player.musicPlayer.MediaPlayerViewModel;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected MediaPlayerViewModel mViewModel;

  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.rootLayout = rootLayout;
  }
}
