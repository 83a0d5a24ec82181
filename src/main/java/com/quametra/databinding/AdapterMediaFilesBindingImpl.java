/*
 * Binds the media list screen to two view models: a MediaListViewModel that decides whether the
 * floating add button shows, and a TrackViewModel that supplies the ad request and listener, a
 * loading flag, the track list with its item layout chooser, and the view model for the included
 * loader layout. Setters and observable callbacks OR bits into the shared dirtyFlags field under
 * the instance lock and then request a rebind. executeBindings takes those bits, clears them and
 * updates only the views whose inputs changed. The included loader binding is kept in step: it is
 * invalidated, checked for pending work, given the lifecycle owner and run at the end of each
 * pass.
 */
package com.quametra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quametra.BR;
import com.quametra.R;
import com.quametra.ui.list.musicList.TrackViewModel;

import app.ui.ViewBindings;

import callback.ClickListener;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

import media.MediaListViewModel;

/**
 * Binds the media list screen: an ad banner, a floating add button, a track list and an included
 * progress/empty layout. Dirty bits: 1 included layout, 2 loading flag, 4 track list, 8 adapter
 * view model, 16 view model, 32 full rebind.
 */
public class AdapterMediaFilesBindingImpl extends AdapterMediaFilesBinding implements ClickListener.Listener {

    /**
     * Tells mapBindings that slot 4 holds an included layout, so it creates a child binding for
     * that slot instead of storing a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the parent view the include sits in. Slot 4 is where the child binding lands,
        // which the constructor casts to IncludeProgressLoaderWithNoDataBinding.
        sIncludes.setIncludes(0, new String[]{"include_progress_loader_with_no_data"}, new int[]{4}, new int[]{R.layout.include_progress_loader_with_no_data});
        // Null means no view is looked up by id alone. Every view comes from a tagged slot.
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 32 before any
     * pass reads it.
     */
    private long dirtyFlags = -1;

    private final RecyclerView recyclerView;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener addButtonClickListener;

    public AdapterMediaFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots. The constructor reads 0 as the root layout, 1 as the ad
        // view, 2 as the list, 3 as the add button and 4 as the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterMediaFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 the included binding, 1 the loading flag and 2
        // the track list. onFieldChange switches on these same ids.
        super(bindingComponent, root, 3, (AdView) bindings[1], (FloatingActionButton) bindings[3], (IncludeProgressLoaderWithNoDataBinding) bindings[4]);

        this.adView.setTag(null);
        this.floatingActionButton.setTag(null);
        // Makes this binding the parent of the included one, so the child is bound as part of this
        // layout.
        this.setContainedBinding(this.progressLoader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        this.setRootTag(root);

        // Id 1 is handed back to onClick as sourceId. onClick does not read it, because this is
        // the only click source.
        this.addButtonClickListener = new ClickListener(this, 1);

        // Queues a full rebind, so the first pass sets the click listener and divider as well as
        // every value.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is assigned rather than ORed. Bit 32 alone reaches every branch of
            // executeBindings, because each mask tested there (0x20, 0x28, 0x30, 0x32, 0x34, 0x36)
            // contains 0x20.
            this.dirtyFlags = 32;
        }
        // The included binding keeps its own flags, so it must be invalidated separately for a
        // full refresh.
        this.progressLoader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding counts as pending here too. Flushing this binding
        // therefore also flushes the loader.
        return this.progressLoader.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true tells
        // ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onChangeProgressLoader((IncludeProgressLoaderWithNoDataBinding) object, fieldId);

            case 1:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);

            case 2:
                return this.onChangeTracks((DiffObservableList) object, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeProgressLoader(IncludeProgressLoaderWithNoDataBinding progressLoader, int fieldId) {
        // Only _all marks this binding dirty. Changes to any other property are ignored and
        // return false.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;

            default:
                return false;
        }
    }

    /**
     * ObservableBoolean reports a new value with BR._all, so every change to the flag sets bit 2
     * and recomputes the ad visibility.
     */
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;

            default:
                return false;
        }
    }

    /**
     * Sets bit 4, so the list's emptiness, the loader visibility and the adapter are recomputed on
     * the next pass.
     */
    private boolean onChangeTracks(DiffObservableList tracks, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressLoader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // data is the adapter view model. Any other id is reported as not handled.
        if (BR.data == variableId) {
            // The value is cast without a check, so a value of another type throws
            // ClassCastException here.
            this.setAdapterViewModel((MediaListViewModel) value);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((TrackViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the add button's visibility reads this model, through bit 8.
     */
    public void setAdapterViewModel(MediaListViewModel adapterViewModel) {
        this.mAdapterViewModel = adapterViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Bit 16 feeds every TrackViewModel-derived value: the ad request and listener, the loading
     * flag, the track list and the included layout's view model.
     */
    public void setViewModel(TrackViewModel viewModel) {
        this.mTrackViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int adViewVisibility = 0;
        int progressLoaderVisibility = 0;
        MediaListViewModel adapterViewModel = this.mAdapterViewModel;
        boolean addButtonVisible = false;
        int floatingActionButtonVisibility = 0;
        DiffObservableList tracks = null;
        OnItemBind itemBindingProvider = null;
        ObservableBoolean loading = null;
        TrackViewModel viewModel = this.mTrackViewModel;
        AdRequest adRequest = null;
        AdListener adListener = null;
        boolean loadingGet = false;
        // 0x28 means the adapter view model changed or a full rebind is pending.
        long adapterViewModelDirtyFlags = dirtyFlags & 0x28L;
        if (adapterViewModelDirtyFlags != 0) {
            // A null adapter view model leaves the add button hidden.
            if (adapterViewModel != null) {
                /*
                 * media.MediaListViewModel.isAddButtonVisible () : boolean
                 */
                addButtonVisible = adapterViewModel.isAddButtonVisible();
            }
            if (adapterViewModelDirtyFlags != 0) {
                if (addButtonVisible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // For example, isAddButtonVisible true gives VISIBLE. False, or a null adapter view
            // model, gives GONE.
            floatingActionButtonVisibility = addButtonVisible ? View.VISIBLE : View.GONE;
        }
        // 0x36 is 32, 16, 4 and 2 together: a full rebind, a new view model, a list change or a
        // loading change. Each of these needs values read from the TrackViewModel.
        if ((dirtyFlags & 0x36L) != 0) {
            // 0x30 is a full rebind or a new view model. The ad request and listener are only
            // re-read then, not on list or loading changes.
            if ((dirtyFlags & 0x30) != 0) {
                if (viewModel != null) {
                    /*
                     * com.quametra.ui.list.musicList.TrackViewModel.getAdListener () : AdListener
                     */
                    adListener = viewModel.getAdListener();
                    /*
                     * com.quametra.ui.list.musicList.TrackViewModel.getAdRequest () : AdRequest
                     */
                    adRequest = viewModel.getAdRequest();
                }
            }
            if ((dirtyFlags & 0x32) != 0) {
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                // Moves the observer on slot 1 to the flag now returned by the view model. A
                // replaced flag stops triggering rebinds, and a null flag leaves the slot
                // unobserved.
                this.updateRegistration(1, loading);
                if (loading != null) {
                    /*
                     * androidx.databinding.ObservableBoolean.get() : boolean
                     */
                    loadingGet = loading.get();
                }
                if ((dirtyFlags & 0x32) != 0) {
                    if (loadingGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // False or a null flag gives GONE. This value is applied to the ad view.
                adViewVisibility = loadingGet ? View.VISIBLE : View.GONE;
            }
            // 0x34 is a full rebind, a new view model or a change inside the list.
            long tracksDirtyFlags = dirtyFlags & 0x34L;
            if (tracksDirtyFlags != 0) {
                if (viewModel != null) {
                    /*
                     * com.quametra.ui.list.musicList.TrackViewModel.getAdapter () : DiffObservableList
                     */
                    tracks = viewModel.getAdapter();
                    /*
                     * com.quametra.ui.list.musicList.TrackViewModel.getItemBindingProvider () : OnItemBind
                     */
                    itemBindingProvider = viewModel.getItemBindingProvider();
                }
                // Observing the list lets changes to its contents call onChangeTracks. That sets
                // bit 4, so the loader visibility follows the list size.
                this.updateRegistration(2, tracks);
                boolean hasTracks = false;
                if (tracks != null) {
                    /*
                     * DiffObservableList.size () : int
                     */
                    hasTracks = tracks.size() > 0;
                }
                if (tracksDirtyFlags != 0) {
                    if (hasTracks) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // The loader layout shows only for an empty or null list.
                progressLoaderVisibility = hasTracks ? View.GONE : View.VISIBLE;
            }
        }
        // Loads a new ad for each new view model or full rebind. With a null view model, the
        // request and listener passed here are null.
        if ((dirtyFlags & 0x30) != 0) {
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(adListener);
            // The included loader layout gets the same TrackViewModel as this screen.
            this.progressLoader.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32) != 0) {
            this.adView.setVisibility(adViewVisibility);
        }
        // Runs only on a full rebind, because the click listener and the divider depend on no
        // variable.
        if ((dirtyFlags & 0x20) != 0) {
            this.floatingActionButton.setOnClickListener(this.addButtonClickListener);
            ViewBindings.addDivider(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x28) != 0) {
            this.floatingActionButton.setVisibility(floatingActionButtonVisibility);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.progressLoader.getRoot().setVisibility(progressLoaderVisibility);
            // Tracks and the item binding provider are both null when the view model is null. They
            // are passed through unchanged.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemBinding.of(itemBindingProvider), tracks, null, null, null, null);
        }
        // Runs the included binding's pending work in this same pass, so the view model set above
        // takes effect at once.
        executeBindingsOn(this.progressLoader);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the view model at click time. With no view model set, the click does nothing.
        TrackViewModel viewModel = this.mTrackViewModel;
        if (viewModel != null) {
            viewModel.navigate("add_play_list");
        }
    }
}
