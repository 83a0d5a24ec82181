/*
 * Maps this app's data-binding layouts to their binding classes. A static SparseIntArray turns
 * each R.layout id into a local number from 1 to 12. getDataBinder switches on that number, checks
 * the root view's tag against an expected string, and constructs the matching *BindingImpl.
 * getLayoutId runs the reverse path, from tag string back to R.layout id. convertBrIdToString
 * returns the names for BR keys, and collectDependencies returns mappers from four libraries to
 * sit alongside this one.
 */
package com.quametra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quametra.databinding.ActivityHomeBindingImpl;
import com.quametra.databinding.ActivityMusicPlayerBindingImpl;
import com.quametra.databinding.ActivityPlayListBindingImpl;
import com.quametra.databinding.ActivityVideoPlayerBindingImpl;
import com.quametra.databinding.AdapterMediaFilesBindingImpl;
import com.quametra.databinding.AdapterMediaItemBindingImpl;
import com.quametra.databinding.AdapterPlayListItemBindingImpl;
import com.quametra.databinding.AdapterVideoItemBindingImpl;
import com.quametra.databinding.FragmentTracksBindingImpl;
import com.quametra.databinding.IncludeNoDataBindingImpl;
import com.quametra.databinding.IncludeProgressLoaderBindingImpl;
import com.quametra.databinding.IncludeProgressLoaderWithNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout not listed here.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYMUSICPLAYER = 2;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 3;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 4;

  private static final int LAYOUT_ADAPTERMEDIAFILES = 5;

  private static final int LAYOUT_ADAPTERMEDIAITEM = 6;

  private static final int LAYOUT_ADAPTERPLAYLISTITEM = 7;

  private static final int LAYOUT_ADAPTERVIDEOITEM = 8;

  private static final int LAYOUT_FRAGMENTTRACKS = 9;

  private static final int LAYOUT_INCLUDENODATA = 10;

  private static final int LAYOUT_INCLUDEPROGRESSLOADER = 11;

  private static final int LAYOUT_INCLUDEPROGRESSLOADERWITHNODATA = 12;

  /**
   * Keyed by R.layout id and valued by the local numbers above, sized for its twelve entries; it
   * is filled once in the static block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each layout appears here and in InnerLayoutIdLookup. Adding a layout needs a constant, an
    // entry in both tables and a switch case. Without them getDataBinder returns null for it, or
    // getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_player, LAYOUT_ACTIVITYMUSICPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_list, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_media_files, LAYOUT_ADAPTERMEDIAFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_media_item, LAYOUT_ADAPTERMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_play_list_item, LAYOUT_ADAPTERPLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_video_item, LAYOUT_ADAPTERVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracks, LAYOUT_FRAGMENTTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_data, LAYOUT_INCLUDENODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_progress_loader, LAYOUT_INCLUDEPROGRESSLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_progress_loader_with_no_data, LAYOUT_INCLUDEPROGRESSLOADERWITHNODATA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the mappers added below; every call builds a new list with new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key: 2 yields "viewModel", while 3 yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_tracks gives 9, which passes the > 0 test and reaches case
    // LAYOUT_FRAGMENTTRACKS. An id missing from the static block gives 0, and the method returns
    // null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag is an error rather than a null result. This
      // keeps a missing tag distinct from a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // The tag must equal this exact string. Any other value, including another layout's tag,
          // throws IllegalArgumentException naming the tag received. Putting the constant first
          // means a non-String tag just compares false.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICPLAYER: {
          if ("layout/activity_music_player_0".equals(tag)) {
            return new ActivityMusicPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_play_list_0".equals(tag)) {
            return new ActivityPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMEDIAFILES: {
          if ("layout/adapter_media_files_0".equals(tag)) {
            return new AdapterMediaFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_media_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMEDIAITEM: {
          if ("layout/adapter_media_item_0".equals(tag)) {
            return new AdapterMediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_media_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPLAYLISTITEM: {
          if ("layout/adapter_play_list_item_0".equals(tag)) {
            return new AdapterPlayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_play_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERVIDEOITEM: {
          if ("layout/adapter_video_item_0".equals(tag)) {
            return new AdapterVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKS: {
          if ("layout/fragment_tracks_0".equals(tag)) {
            return new FragmentTracksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracks is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENODATA: {
          if ("layout/include_no_data_0".equals(tag)) {
            return new IncludeNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROGRESSLOADER: {
          if ("layout/include_progress_loader_0".equals(tag)) {
            return new IncludeProgressLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_progress_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROGRESSLOADERWITHNODATA: {
          if ("layout/include_progress_loader_with_no_data_0".equals(tag)) {
            return new IncludeProgressLoaderWithNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_progress_loader_with_no_data is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id outside INTERNAL_LAYOUT_ID_LOOKUP, since every local number has
    // a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is read.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/include_no_data_0" yields R.layout.include_no_data, the same id that
    // INTERNAL_LAYOUT_ID_LOOKUP maps to 10, so the result can go straight into getDataBinder. An
    // unknown tag gives null here, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a listed layout this overload ends at return null once the tag
      // check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse table for convertBrIdToString, whose keys match the BR constants. As a nested class it
   * is initialized, and its static block run, only on first access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Maps each expected root-view tag to its R.layout id for getLayoutId. The strings must match
   * the ones compared in getDataBinder, or a valid view's tag resolves to 0. The table is filled
   * only when this nested class is first used.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Keys pair with the tag strings checked in getDataBinder, and values are the same R.layout
      // ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_home_0", com.quametra.R.layout.activity_home);
      sKeys.put("layout/activity_music_player_0", com.quametra.R.layout.activity_music_player);
      sKeys.put("layout/activity_play_list_0", com.quametra.R.layout.activity_play_list);
      sKeys.put("layout/activity_video_player_0", com.quametra.R.layout.activity_video_player);
      sKeys.put("layout/adapter_media_files_0", com.quametra.R.layout.adapter_media_files);
      sKeys.put("layout/adapter_media_item_0", com.quametra.R.layout.adapter_media_item);
      sKeys.put("layout/adapter_play_list_item_0", com.quametra.R.layout.adapter_play_list_item);
      sKeys.put("layout/adapter_video_item_0", com.quametra.R.layout.adapter_video_item);
      sKeys.put("layout/fragment_tracks_0", com.quametra.R.layout.fragment_tracks);
      sKeys.put("layout/include_no_data_0", com.quametra.R.layout.include_no_data);
      sKeys.put("layout/include_progress_loader_0", com.quametra.R.layout.include_progress_loader);
      sKeys.put("layout/include_progress_loader_with_no_data_0", com.quametra.R.layout.include_progress_loader_with_no_data);
    }
  }
}
