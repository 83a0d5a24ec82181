/*
 * Binds one TrackItem in a play list: the title, a count subtitle shown only for a positive count,
 * artwork, and an icon whose visibility comes from PlayListViewModel.isCurrentMedia. The setters
 * set bits 2 (item) and 1 (view model) and request a rebind. executeBindings clears them,
 * recomputes the values and applies only the affected views. A row click asks the view model to
 * play the bound item. Nothing is observed, so the icon follows a change of current item only
 * after a setter or invalidateAll runs again.
 */
package com.quametra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quametra.BR;
import com.quametra.R;
import com.quametra.ui.list.playList.PlayListViewModel;

import bean.TrackItem;

import app.ui.ViewBindings;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

public class AdapterPlayListItemBindingImpl extends AdapterPlayListItemBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id. All five views come from tagged slots.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final View.OnClickListener rowClickListener;

    public AdapterPlayListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The five slots are 0 root, 1 image, 2 icon, 3 subtitle and 4 title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterPlayListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2]);

        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(root);

        this.rowClickListener = new ClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone reaches every branch, because each mask tested in executeBindings
            // includes 0x4.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((PlayListViewModel) value);
        } else if (BR.data == variableId) {
            this.setItem((TrackItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TrackItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * A new view model only changes the icon visibility. Artwork and text depend on the item
     * alone.
     */
    public void setViewModel(PlayListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlayListViewModel viewModel = this.viewModel;
        TrackItem item = this.item;
        int subtitleTextVisibility = 0;
        int iconViewVisibility = 0;
        int count = 0;
        String title = null;
        boolean hasCount = false;
        // 0x7 means any change. The current-item check below needs both the item and the view
        // model, so it runs every pass.
        if ((dirtyFlags & 0x7L) != 0) {
            long itemDirtyFlags = dirtyFlags & 0x6L;
            if (itemDirtyFlags != 0) {
                if (item != null) {
                    /*
                     * bean.TrackItem.getCount () : int
                     */
                    count = item.getCount();
                    /*
                     * bean.TrackItem.getTitle () : String
                     */
                    title = item.getTitle();
                }
                // A null item gives count 0 and hides the count view. Any positive count shows
                // it.
                hasCount = count > 0;
                if (itemDirtyFlags != 0) {
                    if (hasCount) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // For example, a count of 5 shows the subtitle. A count of 0, or a null item,
                // hides it.
                subtitleTextVisibility = hasCount ? View.VISIBLE : View.GONE;
            }
            boolean isCurrentMedia = false;
            if (viewModel != null) {
                /*
                 * com.quametra.ui.list.playList.PlayListViewModel.isCurrentMedia
                 * (bean.TrackItem) : boolean
                 */
                isCurrentMedia = viewModel.isCurrentMedia(item);
            }
            if ((dirtyFlags & 0x7) != 0) {
                if (isCurrentMedia) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            iconViewVisibility = isCurrentMedia ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6) != 0) {
            // Artwork reloads only for an item change or a full rebind, and no cache is passed.
            // The same default music icon fills both drawable arguments.
            ViewBindings.loadArtwork(this.imageView, item, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_music_default), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_music_default), true, null);
            this.subtitleText.setVisibility(subtitleTextVisibility);
            ViewBindings.showTrackCount(this.subtitleText, count);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x4) != 0) {
            // Set only on a full rebind, since the listener does not depend on any variable.
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }
        // The icon is visible only for the item the view model reports as current.
        if ((dirtyFlags & 0x7) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        PlayListViewModel viewModel = this.viewModel;
        TrackItem item = this.item;
        // A null view model makes the click do nothing. A null item is passed to playMedia
        // unchanged.
        if (viewModel != null) {
            viewModel.playMedia(item);
        }
    }
}
