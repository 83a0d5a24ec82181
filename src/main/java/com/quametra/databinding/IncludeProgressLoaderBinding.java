/*
 * Declares the binding type for the progress-bar include and hands the root and local field count
 * to ViewDataBinding unchanged.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The included layout that is only the progress bar; it binds no variables.
 */
public abstract class IncludeProgressLoaderBinding extends ViewDataBinding {
  protected IncludeProgressLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
