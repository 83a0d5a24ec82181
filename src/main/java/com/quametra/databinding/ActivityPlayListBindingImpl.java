/*
 * Concrete playlist binding that feeds a PlayListViewModel into a RecyclerView, an ad banner and
 * an included loader with a no-data view. A new view model, or a change in any of the three local
 * fields it handles (the included loader binding, the ad-visibility ObservableBoolean and the
 * list), sets a bit in mDirtyFlags. executeBindings takes and clears those bits and reads again
 * only the values the set bits cover. It then writes the affected views and finally runs the
 * included binding's own pending bindings. Invalidation, the pending-state check and the lifecycle
 * owner are all passed on to the included binding.
 */
package com.quametra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.quametra.BR;
import com.quametra.R;
import com.quametra.ui.list.playList.PlayListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

import app.ui.ViewBindings;

public class ActivityPlayListBindingImpl extends ActivityPlayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all. The include sits inside the view at slot 0 (the root), and
        // its binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_progress_loader_with_no_data"},
            new int[] {3},
            new int[] {R.layout.include_progress_loader_with_no_data});
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar has an id mapping; the recycler view and the ad view still fill slots 1
        // and 2.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RecyclerView recyclerView;

    public ActivityPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field indexes, used by onFieldChange: 0 for the loader binding, 1 for
        // adVisible and 2 for the list.
        super(bindingComponent, root, 3
            , (AdView) bindings[2]
            , (IncludeProgressLoaderWithNoDataBinding) bindings[3]
            , (Toolbar) bindings[4]
            );
        this.adView.setTag(null);
        // Links the included binding to this one, so that its rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.progressLoader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind flag. It lies in every branch mask (0x1e, 0x1c, 0x18 and
                // 0x1a) and is the only flag that sets up the divider.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        progressLoader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because it runs from this
        // binding's executeBindings.
        if (progressLoader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlayListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls in the list (0x1c), ad (0x18) and ad-visibility (0x1a) masks, so a new view
     * model refreshes every branch and is also handed to the loader binding.
     */
    public void setViewModel(@Nullable PlayListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLoader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLoader((IncludeProgressLoaderWithNoDataBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAdVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAdapter((DiffObservableList) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is outside every branch mask, so a loader change only marks the binding dirty; the
     * loader's own views are refreshed by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeProgressLoader(IncludeProgressLoaderWithNoDataBinding progressLoader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only the ad-visibility mask 0x1a.
     */
    private boolean onChangeViewModelAdVisible(ObservableBoolean viewModelAdVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches only the list mask 0x1c, so a list change re-evaluates the loader's
     * visibility and resets the adapter but leaves the ads alone.
     */
    private boolean onChangeViewModelAdapter(DiffObservableList viewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding viewModelItemBinding = null;
        DiffObservableList viewModelAdapter = null;
        boolean viewModelAdapterHasItems = false;
        int progressLoaderVisibility = 0;
        AdListener viewModelAdListener = null;
        AdRequest viewModelAdRequest = null;
        ObservableBoolean viewModelAdVisible = null;
        boolean viewModelAdVisibleGet = false;
        int adViewVisibility = 0;
        PlayListViewModel viewModel = mViewModel;

        // 0x1e is the union of the branch masks below, so flags of only 0x1 skip this block
        // entirely.
        if ((dirtyFlags & 0x1eL) != 0) {


            // For example, after setViewModel the flags are 0x8, and 0x8 & 0x1c is nonzero, so the
            // item binding and the list are read. A list with 0 items gives
            // viewModelAdapterHasItems false, which makes the loader VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelItemBinding = viewModel.getItemBinding();
                        viewModelAdapter = viewModel.getAdapter();
                    }
                    // Points the slot 2 listener at the current list so its changes reach
                    // onFieldChange; a null list only drops the listener.
                    updateRegistration(2, viewModelAdapter);


                if (viewModelAdapter != null) {
                    viewModelAdapterHasItems = viewModelAdapter.size() > 0;
                }
                if(viewModelAdapterHasItems) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // the loader with its "no data" view is hidden once the list has items
                progressLoaderVisibility = viewModelAdapterHasItems ? View.GONE : View.VISIBLE;
            }
            // 0x18 covers the view model and a full rebind; the ad listener and ad request are not
            // read again on visibility or list changes.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelAdListener = viewModel.getAdListener();
                    viewModelAdRequest = viewModel.getAdRequest();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelAdVisible = viewModel.getAdVisible();
                    }
                    // Points the slot 1 listener at the current adVisible field. With no view
                    // model, viewModelAdVisibleGet stays false and the banner is GONE.
                    updateRegistration(1, viewModelAdVisible);


                if (viewModelAdVisible != null) {
                    viewModelAdVisibleGet = viewModelAdVisible.get();
                }
                if(viewModelAdVisibleGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                adViewVisibility = viewModelAdVisibleGet ? View.VISIBLE : View.GONE;
            }
        }
        // This branch runs on every new view model or full rebind. Each time it calls loadAd and
        // hands the view model to the loader binding.
        if ((dirtyFlags & 0x18L) != 0) {
            this.adView.loadAd(viewModelAdRequest);
            this.adView.setAdListener(viewModelAdListener);
            this.progressLoader.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.adView.setVisibility(adViewVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The loader's root view is shown or hidden from here, based on the list size worked
            // out above.
            this.progressLoader.getRoot().setVisibility(progressLoaderVisibility);
            // Rebinds the list with the current item binding and list, either of which is null
            // when there is no view model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelAdapter, null, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, such as the first bind that the constructor's
            // invalidateAll triggers.
            ViewBindings.addDivider(this.recyclerView, true);
        }
        // Runs after this binding's own writes, so the loader picks up a view model that was set
        // earlier in the same pass.
        executeBindingsOn(progressLoader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressLoader
        flag 1 (0x2L): viewModel.adVisible
        flag 2 (0x4L): viewModel.adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.adapter is empty
        flag 6 (0x40L): viewModel.adapter has items
        flag 7 (0x80L): viewModel.adVisible.get() is false
        flag 8 (0x100L): viewModel.adVisible.get() is true
    flag mapping end*/
}
