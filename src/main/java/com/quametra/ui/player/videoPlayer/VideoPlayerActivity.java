/*
 * Video screen that reuses MediaPlayerViewModel through AppMediaPlayer and keeps its player view
 * in step with the activity lifecycle.
 */
package com.quametra.ui.player.videoPlayer;

import com.quametra.R;
import com.quametra.databinding.ActivityVideoPlayerBinding;
import com.quametra.ui.player.AppMediaPlayer;
import com.quametra.ui.player.musicPlayer.MediaPlayerViewModel;

public final class VideoPlayerActivity extends AppMediaPlayer<ActivityVideoPlayerBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public Class getViewModelClass() {
        return MediaPlayerViewModel.class;
    }


    @Override
    protected void onPause() {
        // The player view is paused before the superclass pauses, and resumed before the
        // superclass resumes.
        getDataBinding().playerView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        getDataBinding().playerView.onResume();
        super.onResume();
    }

}
