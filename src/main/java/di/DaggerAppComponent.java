/*
 * Wires the app from providers: the constructor builds each provider from the modules, memoizing
 * the player and the media list, then maps every injectable activity, fragment and service class
 * to a factory that calls one of the inject methods. Dagger's dispatching injector routes each
 * framework object through that map; activities and the fragment all receive the one view model
 * factory, which builds each view model from the providers.
 */
package di;

import android.content.ContentResolver;
import android.content.Context;

import androidx.collection.LruCache;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.ActivitySubcomponent;
import app.di.AppModule;
import app.di.ContentResolverFactory;
import app.di.ContextFactory;
import app.di.FragmentSubcomponent;
import app.di.ListFactory;
import app.di.LruCacheFactory;
import app.di.MediaSourceFactoryProvider;
import app.di.MediaSourceListFactory;
import app.di.PlayerFactory;
import app.di.PlayerModule;
import app.di.ServiceSubcomponent;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.quametra.AppApplication;
import com.quametra.notification.PlayerService;
import com.quametra.ui.base.AppBaseActivity;
import com.quametra.ui.home.HomeActivity;
import com.quametra.ui.home.HomeViewModel;
import com.quametra.ui.list.musicList.TrackViewModel;
import com.quametra.ui.list.musicList.TracksFragment;
import com.quametra.ui.list.playList.PlayListActivity;
import com.quametra.ui.list.playList.PlayListViewModel;
import com.quametra.ui.player.musicPlayer.MediaPlayerViewModel;
import com.quametra.ui.player.musicPlayer.MusicPlayerActivity;
import com.quametra.ui.player.videoPlayer.VideoPlayerActivity;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import list.SourceList;

/**
 * The app's component over one AppModule and one PlayerModule. The player and the media list are
 * one each for the whole app: the list that TrackViewModel fills is the one the players read.
 */
public final class DaggerAppComponent implements AndroidInjector<AppApplication> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<LruCache> lruCacheProvider;

  private final Provider<List> listProvider;

  private final Provider<ExoPlayer> playerProvider;

  private final Provider<MediaSource.Factory> mediaSourceFactoryProvider;

  private final Provider<SourceList> sourceListProvider;

  private final DispatchingAndroidInjector<Object> androidInjector;

  /**
   * One factory for the whole app, matching classes by identity, so a subclass of a listed model
   * is not matched.
   */
  private final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
      if (modelClass == HomeViewModel.class) {
        return (T) new HomeViewModel();
      }
      if (modelClass == TrackViewModel.class) {
        return (T) new TrackViewModel(contentResolverProvider.get(), listProvider.get(), lruCacheProvider.get());
      }
      if (modelClass == MediaPlayerViewModel.class) {
        return (T) new MediaPlayerViewModel(playerProvider.get(), listProvider.get(), mediaSourceFactoryProvider.get());
      }
      if (modelClass == PlayListViewModel.class) {
        return (T) new PlayListViewModel(playerProvider.get(), listProvider.get());
      }
      // Any other class fails here, when ViewModelProvider first asks for it.
      throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
  };

  private DaggerAppComponent(AppModule appModule, PlayerModule playerModule, AppApplication application) {
    this.contextProvider = ContextFactory.create(appModule, InstanceFactory.create(application));
    this.contentResolverProvider = ContentResolverFactory.create(appModule, contextProvider);
    this.lruCacheProvider = LruCacheFactory.create(appModule);
    // DoubleCheck caches the first result, giving one instance per component even across threads.
    this.listProvider = DoubleCheck.provider(ListFactory.create(playerModule));
    this.playerProvider = DoubleCheck.provider(PlayerFactory.create(playerModule, contextProvider));
    this.mediaSourceFactoryProvider = MediaSourceFactoryProvider.create(playerModule, contextProvider);
    // The source list is built on the same memoized list that the view models receive.
    this.sourceListProvider = MediaSourceListFactory.create(playerModule, contextProvider, listProvider);

    // Each builder ignores the instance it is given and returns a reference to one of the inject
    // methods below, so injection is a single method call.
    Provider<AndroidInjector.Factory<?>> activities = () -> (ActivitySubcomponent.Builder) activity -> (ActivitySubcomponent) this::injectActivity;
    Provider<AndroidInjector.Factory<?>> fragments = () -> (FragmentSubcomponent.Builder) fragment -> (FragmentSubcomponent) this::injectFragment;
    Provider<AndroidInjector.Factory<?>> services = () -> (ServiceSubcomponent.Builder) service -> (ServiceSubcomponent) this::injectService;
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(HomeActivity.class, activities);
    factories.put(MusicPlayerActivity.class, activities);
    factories.put(VideoPlayerActivity.class, activities);
    factories.put(PlayListActivity.class, activities);
    factories.put(TracksFragment.class, fragments);
    factories.put(PlayerService.class, services);
    // Lookup is by the injected object's exact class; a class missing from this map makes
    // injection throw.
    this.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
  }

  public static AndroidInjector.Factory<AppApplication> factory() {
    // A null application fails here, not later inside a provider.
    return application -> new DaggerAppComponent(new AppModule(), new PlayerModule(), Preconditions.checkNotNull(application));
  }

  @Override
  public void inject(AppApplication application) {
    // Hands the dispatching injector to the application, which serves it to activities, fragments
    // and services when they inject themselves.
    DaggerApplication_MembersInjector.injectAndroidInjector(application, androidInjector);
  }

  private void injectActivity(Object instance) {
    // Every activity in the map must extend AppBaseActivity, or this cast throws.
    AppBaseActivity<?, ?> activity = (AppBaseActivity<?, ?>) instance;
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector);
    // Set during the activity's own onCreate, before AppBaseActivity asks the factory for its view
    // model.
    activity.viewModelFactory = viewModelFactory;
  }

  private void injectFragment(Object instance) {
    TracksFragment fragment = (TracksFragment) instance;
    DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
    // The same factory as the activities, so the fragment can fetch activity-scoped models too.
    fragment.viewModelFactory = viewModelFactory;
  }

  private void injectService(Object instance) {
    PlayerService service = (PlayerService) instance;
    // The memoized player, so the notification controls the same instance that the view models
    // drive.
    service.player = playerProvider.get();
    service.sourceList = sourceListProvider.get();
  }
}
