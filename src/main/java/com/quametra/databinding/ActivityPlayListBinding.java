/*
 * Abstract binding for the playlist screen that exposes an ad banner, the toolbar and an included
 * progress-loader binding as public final fields. It also holds the PlayListViewModel that the
 * subclass binds into them.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.quametra.ui.list.playList.PlayListViewModel;

public abstract class ActivityPlayListBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  /**
   * This is a nested binding for the included layout, not a plain view; the subclass passes
   * lifecycle, invalidation and the view model on to it.
   */
  @NonNull
  public final IncludeProgressLoaderWithNoDataBinding progressLoader;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PlayListViewModel mViewModel;

  protected ActivityPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, IncludeProgressLoaderWithNoDataBinding progressLoader, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.progressLoader = progressLoader;
    this.toolbar = toolbar;
  }
}
