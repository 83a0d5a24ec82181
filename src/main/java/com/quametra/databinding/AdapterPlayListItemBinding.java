/*
 * Base class for a play-list row binding. It holds the artwork, title, subtitle and marker icon
 * views, plus the TrackItem and PlayListViewModel that a subclass reads when binding the row.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quametra.ui.list.playList.PlayListViewModel;

import bean.TrackItem;

public abstract class AdapterPlayListItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView iconView;

    protected TrackItem item;

    protected PlayListViewModel viewModel;

    /**
     * The parameter order is image, title, subtitle, icon. The subclass fills these from slots 1,
     * 4, 3 and 2.
     */
    protected AdapterPlayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }
}
