/*
 * Concrete music-player binding that pushes a MediaPlayerViewModel's current title into a text
 * view and its player into the control bar. A call to setViewModel or a change in the observed
 * title field sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose bits are set. The title
 * ObservableField is the only observable this binding subscribes to; it sits in local field slot 0
 * and is registered again on every pass that reads it.
 */
package com.quametra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cleveroad.audiovisualization.GLAudioVisualizationView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.quametra.BR;
import com.quametra.R;
import com.quametra.ui.player.musicPlayer.MediaPlayerViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ExoPlayer;

public class ActivityMusicPlayerBindingImpl extends ActivityMusicPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title view and the control bar have no entry here but still fill slots 2 and 1 of
        // the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.visualizer_view, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView titleView;

    public ActivityMusicPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMusicPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the currentTitle ObservableField, which executeBindings registers at
        // index 0.
        super(bindingComponent, root, 1
            , (PlayerControlView) bindings[1]
            , (Toolbar) bindings[3]
            , (GLAudioVisualizationView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.playerControlView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag, and it lies inside both the 0x7 and 0x6 masks, so
                // the title branch and the player branch both run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which falls in both masks, so the next pass re-reads the title field and the
     * player. Passing null clears the title text and detaches the player from the control bar.
     */
    public void setViewModel(@Nullable MediaPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTitle(ObservableField<String> viewModelCurrentTitle, int fieldId) {
        // _all means the whole ObservableField changed. Other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0x6 player mask, so a title change refreshes only the
                    // text view.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCurrentTitleGet = null;
        ExoPlayer viewModelPlayer = null;
        MediaPlayerViewModel viewModel = mViewModel;
        ObservableField<String> viewModelCurrentTitle = null;

        // 0x7 covers the title field, the view model and a full rebind; any of these makes the
        // title be read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    viewModelCurrentTitle = viewModel.getCurrentTitle();
                }
                // Moves the slot 0 listener from the previous title field to the current one, or
                // drops it when the value is null, so later changes reach
                // onChangeViewModelCurrentTitle.
                updateRegistration(0, viewModelCurrentTitle);


                if (viewModelCurrentTitle != null) {
                    viewModelCurrentTitleGet = viewModelCurrentTitle.get();
                }
        }
        // 0x6 covers the view model and a full rebind. With flags of only 0x1 (a title change)
        // this branch is skipped, while 0x2 or 0x4 enters it.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                viewModelPlayer = viewModel.getPlayer();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelCurrentTitleGet);
        }
        // Uses the same mask as the read above, so setPlayer only runs when the player was just
        // read; otherwise the control bar keeps its current player.
        if ((dirtyFlags & 0x6L) != 0) {
            this.playerControlView.setPlayer(viewModelPlayer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
