/*
 * Binds one VideoBean row: a thumbnail loaded with the view model's cache, the title, a subtitle
 * filled from the file path by showDuration, and a row click that opens the item through
 * TrackViewModel.openMedia. setItem sets bit 2, setViewModel sets bit 1, and invalidateAll sets
 * bit 4 for a full rebind. Each setter requests a rebind that executeBindings serves from a
 * snapshot of the flags. Nothing is observed, so a changed VideoBean shows only after setItem runs
 * again.
 */
package com.quametra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LruCache;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quametra.BR;
import com.quametra.R;
import com.quametra.ui.list.musicList.TrackViewModel;

import bean.VideoBean;

import app.ui.ViewBindings;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

public class AdapterVideoItemBindingImpl extends AdapterVideoItemBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id. All four views come from tagged slots.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final View.OnClickListener rowClickListener;

    public AdapterVideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four slots are 0 root, 1 image, 2 subtitle and 3 title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);

        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            this.setViewModel((TrackViewModel) value);
        } else if (BR.data == variableId) {
            this.setItem((VideoBean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(VideoBean item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Bit 1 only reloads the thumbnail, since the cache is the only value read from the view
     * model.
     */
    public void setViewModel(TrackViewModel viewModel) {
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
        TrackViewModel viewModel = this.viewModel;
        VideoBean item = this.item;
        LruCache cache = null;
        String filePath = null;
        String title = null;
        // Covers all three bits. The thumbnail depends on both the item and the cache, so it
        // reloads on any change.
        long changedFlags = dirtyFlags & 0x7L;
        if (changedFlags != 0) {
            if (viewModel != null) {
                /*
                 * com.quametra.ui.list.musicList.TrackViewModel.getCache () : LruCache
                 */
                cache = viewModel.getCache();
            }
            // 0x6 is an item change or a full rebind. The path and title are read only then, and
            // they stay null when the item is null.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    /*
                     * bean.VideoBean.getData () : String
                     */
                    filePath = item.getData();
                    /*
                     * bean.VideoBean.getTitle () : String
                     */
                    title = item.getTitle();
                }
            }
        }
        if (changedFlags != 0) {
            // The same default video icon is passed for both drawables, with false where music
            // rows pass true.
            ViewBindings.loadArtwork(this.imageView, item, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_video_default), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_video_default), false, cache);
        }
        if ((dirtyFlags & 0x4) != 0) {
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            // The subtitle is derived from the file path returned by getData, not from a stored
            // duration.
            ViewBindings.showDuration(this.subtitleText, filePath);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        TrackViewModel viewModel = this.viewModel;
        VideoBean item = this.item;
        // A null view model makes the click do nothing. The current item, possibly null, is passed
        // to openMedia.
        if (viewModel != null) {
            viewModel.openMedia(item);
        }
    }
}
