/*
 * Shows the play list screen, adding only the toolbar as action bar with an up arrow on top of the
 * base screen setup.
 */
package com.quametra.ui.list.playList

import android.os.Bundle
import com.quametra.R
import com.quametra.databinding.ActivityPlayListBinding
import com.quametra.ui.base.AppBaseActivity

/** The list that the player plays, with a marker on the current track. */
class PlayListActivity : AppBaseActivity<ActivityPlayListBinding, PlayListViewModel>() {

    override val layoutId = R.layout.activity_play_list
    override val viewModelClass = PlayListViewModel::class.java

    /**
     * Runs after onCreate, so the base class has already set dataBinding.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setSupportActionBar(dataBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
