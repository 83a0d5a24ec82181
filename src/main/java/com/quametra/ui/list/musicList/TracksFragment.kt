/*
 * Builds the tracks page: it gets its own TrackViewModel, links it to the activity's
 * HomeViewModel, binds the layout, and then ties the tab strip to the pager, naming each tab from
 * the model's items.
 */
package com.quametra.ui.list.musicList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.quametra.BR
import com.quametra.R
import com.quametra.databinding.FragmentTracksBinding
import com.quametra.ui.home.HomeViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The home screen's tabs over a pager of the song and video pages. */
class TracksFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, viewModelFactory)[TrackViewModel::class.java]
        // Scoped to the activity, so this is the same HomeViewModel that the activity and its
        // other screens use.
        viewModel.activityBaseViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[HomeViewModel::class.java]
        val binding: FragmentTracksBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tracks, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        // The pager gets its adapter here, before the tabs are tied to it.
        binding.executePendingBindings()
        // Registered after the adapter exists, so the model hears each page the user moves to.
        binding.viewPager.registerOnPageChangeCallback(viewModel.pageChangeListener)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setIcon(viewModel.items[position].icon)
            tab.setText(viewModel.items[position].title)
        }.attach()
        return binding.root
    }
}
