/*
 * Binds one Track row: the title, a count line shown only for a positive count, artwork loaded
 * with the view model's cache, and a row click that opens the item. setItem and setViewModel set
 * bits 2 and 1 and request a rebind. invalidateAll sets bit 4, which counts as a full rebind. No
 * observables are registered, so a change inside a Track shows only after setItem runs again.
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

import bean.Track;

import app.ui.ViewBindings;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

public class AdapterMediaItemBindingImpl extends AdapterMediaItemBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The time view carries no binding tag, so it is found by this id and stored in slot 4,
        // which becomes timeText.
        sViewsWithIds.put(R.id.tv_time, 4);
    }

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final View.OnClickListener rowClickListener;

    public AdapterMediaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The five slots are 0 root, 1 image, 2 title, 3 extra text and 4 time text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterMediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots means onFieldChange never has anything to handle and always
        // returns false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);

        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.extraText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);

        this.rowClickListener = new ClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone reaches every branch of executeBindings, because each mask tested there
            // includes 0x4.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
        // data is the item. Other ids return false.
        if (BR.viewModel == variableId) {
            this.setViewModel((TrackViewModel) value);
        } else if (BR.data == variableId) {
            this.setItem((Track) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 reloads the artwork and recomputes the title and count.
     */
    public void setItem(Track item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Bit 1 only reloads the artwork, since the view model's cache is the only value this row
     * reads from it.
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
        String title = null;
        int extraTextVisibility = 0;
        TrackViewModel viewModel = this.viewModel;
        LruCache cache = null;
        int count = 0;
        boolean hasCount = false;
        Track item = this.item;
        // 0x7 means any change at all. The artwork depends on both the item and the cache, so
        // every pass reloads it.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                /*
                 * com.quametra.ui.list.musicList.TrackViewModel.getCache () : LruCache
                 */
                cache = viewModel.getCache();
            }
            // 0x6 is an item change or a full rebind. The count and title come from the item
            // alone.
            long itemDirtyFlags = dirtyFlags & 0x6L;
            if (itemDirtyFlags != 0) {
                if (item != null) {
                    /*
                     * bean.Track.getCount () : int
                     */
                    count = item.getCount();
                    /*
                     * bean.Track.getTitle () : String
                     */
                    title = item.getTitle();
                }
                // A null item counts as 0 tracks, which hides the extra text.
                hasCount = count > 0;
                if (itemDirtyFlags != 0) {
                    if (hasCount) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // For example, a count of 12 gives VISIBLE and a count of 0 gives GONE.
                extraTextVisibility = hasCount ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            // The cache is null when no view model is set. The same default music icon is passed
            // for both drawable arguments.
            ViewBindings.loadArtwork(this.imageView, item, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_music_default), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_music_default), true, cache);
        }
        if ((dirtyFlags & 0x4) != 0) {
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            this.extraText.setVisibility(extraTextVisibility);
            // The count is passed even when it is 0, in which case the view was just hidden.
            ViewBindings.showTrackCount(this.extraText, count);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the item at click time, so the row opens whatever item is bound now. A null item
        // is passed on as is.
        TrackViewModel viewModel = this.viewModel;
        Track item = this.item;
        if (viewModel != null) {
            viewModel.openMedia(item);
        }
    }
}
