/*
 * Base class for the tracks screen binding. It holds the tab strip and the ViewPager2 pager found
 * in the layout, plus the TrackViewModel variable a subclass binds.
 */
package com.quametra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quametra.ui.list.musicList.TrackViewModel;

public abstract class FragmentTracksBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    protected TrackViewModel viewModel;

    protected FragmentTracksBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
