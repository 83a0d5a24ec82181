/*
 * Audio player screen built on AppMediaPlayer, with a toolbar that has an up button and a playlist
 * menu entry, and a visualizer fed from the player's audio session. Audio permission is checked
 * through AudioPermissionHelper when the screen appears with playback running, and again on every
 * playback state change from the view model.
 */
package com.quametra.ui.player.musicPlayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.cleveroad.audiovisualization.DbmHandler;
import com.quametra.R;
import com.quametra.databinding.ActivityMusicPlayerBinding;
import com.quametra.ui.list.playList.PlayListActivity;
import com.quametra.ui.player.AppMediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import permission.AudioPermissionHelper;

public final class MusicPlayerActivity extends AppMediaPlayer<ActivityMusicPlayerBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_player;
    }

    @Override
    public Class getViewModelClass() {
        return MediaPlayerViewModel.class;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setSupportActionBar(getDataBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Checks at once only when playback is already running; otherwise the playback state
        // observer does it.
        if (getViewModel().getPlayer().isPlaying()) {
            AudioPermissionHelper.checkPermission(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extends Kotlin's Lambda with arity 1 so it can serve as a Function1; invoke unboxes the
        // state to int and returns Unit.
        final class PlaybackStateCallback extends Lambda implements Function1 {
            PlaybackStateCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onPlaybackStateChanged(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            /**
             * The state value is ignored, so any change leads to a permission check.
             */
            public final void onPlaybackStateChanged(int state) {
                AudioPermissionHelper.checkPermission(MusicPlayerActivity.this);
            }
        }
        // Tied to this activity's lifecycle, so callbacks arrive only while it is active and stop
        // once it is destroyed.
        getViewModel().getPlaybackState().observe(this, new FunctionObserver<>(new PlaybackStateCallback()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Intrinsics.checkNotNullParameter(menu, "menu");

        // The item goes in group 0 at order 0 and shows as an icon only when the toolbar has room,
        // otherwise in the overflow menu.
        MenuItem menuItem = menu.add(0, R.id.id_music_playlist, 0, R.string.playlist);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setIcon(R.drawable.ic_queue_music);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");

        // Returning true consumes the playlist click; other items go to the superclass.
        if (menuItem.getItemId() == R.id.id_music_playlist) {
            startActivity(new Intent(this, PlayListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AudioPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    public final void updateVisualizer() {
        // Links the view to a DbmHandler built from the player's current audio session id, then
        // resumes drawing.
        getDataBinding().visualizerView.linkTo(
                DbmHandler.Factory.newVisualizerHandler(this, getViewModel().getPlayer().getAudioSessionId()));
        getDataBinding().visualizerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The visualizer pauses and resumes with the activity.
        getDataBinding().visualizerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataBinding().visualizerView.onResume();
    }
}
