/*
 * Carries the home activity's shared state: LiveData events that fragments post for the activity
 * to act on, plus plain fields for the current item and page.
 */
package com.quametra.ui.home

import androidx.lifecycle.MutableLiveData
import bean.Track
import com.quametra.ui.base.BaseViewModel

class HomeViewModel : BaseViewModel() {
    /** Shows (true) or hides the action bar. */
    val actionBarVisibleEvent = MutableLiveData<Boolean>()

    /** The toolbar's title, a string resource id. */
    val titleEvent = MutableLiveData<Int>()

    /** The screen to show: "home", "music_player" or "video_player". */
    val screenEvent = MutableLiveData<String>()

    /** The item tapped, and its index in the shared list, for the player screens. */
    var currentItem: Track? = null
    var selectedPosition = 0

    /** The pager's page. */
    var position = 0
}
