/*
 * Shows the home screen and reacts to three observed events on HomeViewModel:
 * actionBarVisibleEvent shows or hides the action bar, titleEvent sets the toolbar title, and
 * screenEvent picks what to show. On "home" it puts TracksFragment into the container. On
 * "music_player" or "video_player" it starts a player activity, passing the view model's
 * currentItem and selectedPosition as extras, so both fields must be set before the event is sent.
 * Observers are registered in onCreate and the first screen is chosen in onPostCreate, so that
 * first event already has an observer.
 */
package com.quametra.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.quametra.R
import com.quametra.databinding.ActivityHomeBinding
import com.quametra.ui.base.AppBaseActivity
import com.quametra.ui.list.musicList.TracksFragment
import com.quametra.ui.player.musicPlayer.MusicPlayerActivity
import com.quametra.ui.player.videoPlayer.VideoPlayerActivity
import utils.FragmentNavigator
import utils.rateUs
import utils.share
import bean.SongBean
import bean.VideoBean

class HomeActivity : AppBaseActivity<ActivityHomeBinding, HomeViewModel>() {

    override val layoutId = R.layout.activity_home
    override val viewModelClass = HomeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.actionBarVisibleEvent.observe(this) {
            if (it)  supportActionBar?.show()
            else  supportActionBar?.hide()
        }

        viewModel.titleEvent.observe(this) {
            dataBinding.toolbar.setTitle(it)
        }

        viewModel.screenEvent.observe(this) {
            // A string with no branch falls through silently, so an unknown screen name changes
            // nothing.
            when (it) {
                "home" -> {
                    FragmentNavigator.replace(
                        this,
                        TracksFragment(),
                        R.id.fl_container,
                        false
                    )
                    // Forcing the bar visible undoes any earlier hide, so going back to the home
                    // screen always shows the toolbar.
                    viewModel.actionBarVisibleEvent.value = true
                }

                "video_player" -> {
                    val videoPlayer = Intent(this, VideoPlayerActivity::class.java)
                    // The cast throws if currentItem holds another type, so currentItem must be a
                    // VideoBean whenever "video_player" is sent.
                    videoPlayer.putExtra(
                        "file_data",
                        viewModel.currentItem as VideoBean
                    )
                    videoPlayer.putExtra(
                        "playlist_position",
                        viewModel.selectedPosition
                    )
                    startActivity(videoPlayer)
                }

                "music_player" -> {
                    val musicPlayer = Intent(this, MusicPlayerActivity::class.java)
                    // Here currentItem must be a SongBean; selectedPosition travels with it as the
                    // clicked row's index in the list.
                    musicPlayer.putExtra(
                        "file_data",
                        viewModel.currentItem as SongBean
                    )
                    musicPlayer.putExtra(
                        "playlist_position",
                        viewModel.selectedPosition
                    )
                    startActivity(musicPlayer)
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The toolbar must be in place before screenEvent is set below, because the "home" branch
        // calls supportActionBar?.show().
        setSupportActionBar(dataBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A "notification_data" extra replaces the default "home" screen. Its value goes straight
        // to the screenEvent switch, so it only has an effect when it matches a handled string.
        val notification = intent.getStringExtra("notification_data")
        if (notification != null) viewModel.screenEvent.value = notification
        else viewModel.screenEvent.value = "home"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_player, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rate_us -> rateUs(this)
            R.id.share -> share(this)
        }
        // The rate and share actions run first, then every item, handled or not, also goes to the
        // base implementation, whose result is returned.
        return super.onOptionsItemSelected(item)
    }
}
