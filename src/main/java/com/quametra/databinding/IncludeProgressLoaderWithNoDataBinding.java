/*
 * Declares the combined loader binding: it exposes the two nested include bindings as fields and
 * leaves storing the view model, and binding it, to the implementation.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quametra.ui.base.BaseViewModel;

/**
 * The loader of the list screens: the progress bar while the view model loads, "no data" after.
 * Both its callers, the media pages and the play list, pass their view model.
 */
public abstract class IncludeProgressLoaderWithNoDataBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the implementation toggles this include's root visibility.
   */
  public final IncludeNoDataBinding includeNoData;

  public final IncludeProgressLoaderBinding includeProgressLoader;

  @Bindable
  protected BaseViewModel mViewModel;

  protected IncludeProgressLoaderWithNoDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeNoDataBinding includeNoData,
      IncludeProgressLoaderBinding includeProgressLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNoData = includeNoData;
    this.includeProgressLoader = includeProgressLoader;
  }

  /**
   * Implementations store the model and schedule a rebind; the visibility change happens in the
   * next bind pass, not in this call.
   */
  public abstract void setViewModel(BaseViewModel viewModel);
}
