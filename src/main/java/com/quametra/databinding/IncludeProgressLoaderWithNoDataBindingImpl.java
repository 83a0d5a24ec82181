/*
 * Binds the frame that holds the progress include and the no-data include: it watches the view
 * model's loading flag, and each bind pass makes exactly one of the two visible. Changes arrive
 * through setViewModel or through the observable callback in onFieldChange; both set dirty bits
 * that executeBindings reads and clears under the lock before binding itself and then its two
 * children.
 */
package com.quametra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quametra.BR;
import com.quametra.R;
import com.quametra.ui.base.BaseViewModel;

public class IncludeProgressLoaderWithNoDataBindingImpl extends IncludeProgressLoaderWithNoDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Slots are 0 root, 1 the progress bar's layout and 2 the "no data" layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit directly under slot 0; the three arrays pair each include tag with its
        // slot and its layout, in matching order.
        sIncludes.setIncludes(0,
            new String[] {"include_progress_loader", "include_no_data"},
            new int[] {1, 2},
            new int[] {R.layout.include_progress_loader, R.layout.include_no_data});
    }
    @NonNull
    private final FrameLayout rootLayout;

    public IncludeProgressLoaderWithNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeProgressLoaderWithNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: slot 0 tracks viewModel.loading.
        super(bindingComponent, root, 1
            , (IncludeNoDataBinding) bindings[2]
            , (IncludeProgressLoaderBinding) bindings[1]
            );
        // Marks both includes as contained in this binding, which then runs their passes itself
        // through executeBindingsOn.
        setContainedBinding(this.includeNoData);
        setContainedBinding(this.includeProgressLoader);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; the children are invalidated as well, so a full
                // refresh reaches every view.
                mDirtyFlags = 0x4L;
        }
        includeProgressLoader.invalidateAll();
        includeNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, since its pass only runs as part of this
        // binding's pass.
        return includeProgressLoader.hasPendingBindings() || includeNoData.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model; the next pass moves the watch onto that model's loading
            // flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the loading flag; an ObservableBoolean change arrives as BR._all, so it sets
        // 0x1, and returning true asks for a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Snapshot and clear under the lock, so bits set during the pass schedule another one.
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        BaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Moves slot 0's watch to the current model's flag and drops any older model's;
                // with no model, nothing is watched.
                updateRegistration(0, viewModelLoading);
                // With no model or flag, loading reads false and no-data shows. Example:
                // loading.set(true) sets 0x1 through onFieldChange, the pass reads true, the
                // progress bar becomes VISIBLE and no-data GONE; set(false) reverses them.
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            // The progress bar shows while loading, "no data" once loading is over.
            this.includeProgressLoader.getRoot().setVisibility(viewModelLoadingGet ? View.VISIBLE : View.GONE);
            this.includeNoData.getRoot().setVisibility(viewModelLoadingGet ? View.GONE : View.VISIBLE);
        }
        // The children bind after the parent on every pass, whether or not the parent's own bits
        // were set.
        executeBindingsOn(includeProgressLoader);
        executeBindingsOn(includeNoData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
