/*
 * Abstract binding for a media list layout that exposes an ad banner, a floating action button and
 * an included progress-loader binding as public final fields. It holds two bindable view models, a
 * MediaListViewModel and a TrackViewModel, for a subclass to bind into those views.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quametra.ui.list.musicList.TrackViewModel;

import media.MediaListViewModel;

public abstract class AdapterMediaFilesBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final IncludeProgressLoaderWithNoDataBinding progressLoader;

  @Bindable
  protected MediaListViewModel mAdapterViewModel;

  @Bindable
  protected TrackViewModel mTrackViewModel;

  protected AdapterMediaFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FloatingActionButton floatingActionButton,
      IncludeProgressLoaderWithNoDataBinding progressLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.floatingActionButton = floatingActionButton;
    this.progressLoader = progressLoader;
  }
}
