/*
 * Base class for a video row binding. It holds the thumbnail, title and subtitle views, plus the
 * VideoBean item and TrackViewModel that a subclass reads when binding the row.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quametra.ui.list.musicList.TrackViewModel;

import bean.VideoBean;

public abstract class AdapterVideoItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    protected VideoBean item;

    protected TrackViewModel viewModel;

    /**
     * The subclass passes slot 1 as the image, slot 3 as the title and slot 2 as the subtitle.
     */
    protected AdapterVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
