package app.contact.page;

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
 * The contact hub (ProfileContactHomeFragment): its view model, with the rows of the worker's
 * contact details and emergency contact and their badges.
 */
@Module
public abstract class ProfileContactHomeModule {
  private ProfileContactHomeModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ProfileContactHome.class)
    @HiltViewModelMap
    static ViewModel profileContactHome(
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        SystemDataSource systemDataSource,
        ProfileTracker profileTracker,
        EventRelay appEventStream) {
      return new ProfileContactHome(uiEventStreamFactory, new ContactStemPage(cellBuilderDependencies),
          navigationStream, deepLinkFactory, systemDataSource, profileTracker, appEventStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ProfileContactHome.class)
    @HiltViewModelMap.KeySet
    static boolean profileContactHome() {
      return true;
    }
  }
}
