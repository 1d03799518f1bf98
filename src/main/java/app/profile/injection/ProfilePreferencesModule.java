package app.profile.injection;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ProfileTracker;
import datasource.SystemDataSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The work preferences hub (ProfilePreferencesFragment): its view model over the worker's
 * preference badges ({@link ViewModels}) and its key ({@link Keys}).
 */
@Module
public abstract class ProfilePreferencesModule {
  private ProfilePreferencesModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(PreferencesHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel preferencesHomeViewModel(
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        SystemDataSource systemDataSource,
        ProfileTracker profileTracker) {
      return new PreferencesHomeViewModel(uiEventStreamFactory, new HomeRowsPage(cellBuilderDependencies), navigationStream,
          deepLinkFactory, systemDataSource, profileTracker);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(PreferencesHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean preferencesHomeViewModel() {
      return true;
    }
  }
}
