/*
 * Base class for a media row binding. It holds the row's image view and its title, extra and time
 * text views, plus the Track item and TrackViewModel that a subclass reads when binding.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quametra.ui.list.musicList.TrackViewModel;

import bean.Track;

public abstract class AdapterMediaItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView extraText;

    public final AppCompatTextView timeText;

    protected Track item;

    protected TrackViewModel viewModel;

    /**
     * extraText comes before titleText in this parameter list. The subclass passes slot 3 and then
     * slot 2 to keep each view in its own field.
     */
    protected AdapterMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView extraText, AppCompatTextView titleText, AppCompatTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.timeText = timeText;
        this.titleText = titleText;
        this.extraText = extraText;
    }
}
