/*
 * Base for the player screens, all sharing MediaPlayerViewModel. After creation it seeds the view
 * model's media list from the launching intent and loads the playlist. It then clears those intent
 * extras and starts PlayerService, so a subclass that calls super first, as MusicPlayerActivity
 * does, sees this setup done.
 */
package com.quametra.ui.player;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.quametra.notification.PlayerService;
import com.quametra.ui.base.AppBaseActivity;
import com.quametra.ui.player.musicPlayer.MediaPlayerViewModel;

import java.util.List;

import bean.TrackItem;

public abstract class AppMediaPlayer<B extends ViewDataBinding> extends AppBaseActivity<B, MediaPlayerViewModel> {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only an empty list is seeded, so a list the view model already holds is not replaced by
        // the intent's track.
        if (getViewModel().getMediaList().isEmpty()) {
            TrackItem fileData;
            // From API 33 the typed getParcelableExtra overload is used; older releases only offer
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fileData = getIntent().getParcelableExtra("file_data", TrackItem.class);
            } else {
                fileData = getIntent().getParcelableExtra("file_data");
            }

            if (fileData != null) {
                List<TrackItem> list = getViewModel().getMediaList();
                list.clear();
                list.add(fileData);
            }
        }

        // Launches from the notification skip loadPlaylist; otherwise the position defaults to 0.
        if (!getIntent().getBooleanExtra("from_notification", false)) {
            getViewModel().loadPlaylist(getIntent().getIntExtra("playlist_position", 0));
        }

        // After removal, later reads of this intent no longer find these extras.
        getIntent().removeExtra("file_data");
        getIntent().removeExtra("playlist_position");
        getIntent().removeExtra("from_notification");

        startService(new Intent(this, PlayerService.class));
    }
}
