/*
 * Abstract binding for the music player screen that exposes the player control bar, the toolbar
 * and the GL audio visualization view as public final fields. It also holds a MediaPlayerViewModel
 * that the subclass sets and binds into those views.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cleveroad.audiovisualization.GLAudioVisualizationView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.quametra.ui.player.musicPlayer.MediaPlayerViewModel;

public abstract class ActivityMusicPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final GLAudioVisualizationView visualizerView;

  @Bindable
  protected MediaPlayerViewModel mViewModel;

  protected ActivityMusicPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerControlView playerControlView, Toolbar toolbar,
      GLAudioVisualizationView visualizerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerControlView = playerControlView;
    this.toolbar = toolbar;
    this.visualizerView = visualizerView;
  }
}
