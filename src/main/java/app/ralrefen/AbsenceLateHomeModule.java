/*
 * Registers the absence/delay hub's view model with Hilt. ViewModels puts a factory for it into
 * the class-keyed view-model map, and Keys puts an entry under the same class key into the key
 * set, so both keys must stay the same class. The factory builds the page builder itself from the
 * cell-builder dependencies.
 */
package app.ralrefen;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.AbsenceLateTracker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.SystemDataSource;

/**
 * The absence/delay hub (route {@code ralrefen/home}): its view model (view-model component,
 * {@link ViewModels}) and its key in the activity's key set ({@link Keys}).
 */
@Module
public abstract class AbsenceLateHomeModule {
  /**
   * Private, so the module is never instantiated and only its static provider methods are used.
   */
  private AbsenceLateHomeModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AbsenceLateHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel absenceLateHomeViewModel(EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream, SystemDataSource systemDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies, NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory, AbsenceLateTracker tracker) {
      // A new AbsenceLatePageBuilder is made on every call, so view models never share a builder.
      return new AbsenceLateHomeViewModel(uiEventStreamFactory, appEventStream, systemDataSource,
          new AbsenceLatePageBuilder(cellBuilderDependencies), navigationStream, deepLinkFactory, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AbsenceLateHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean absenceLateHomeViewModel() {
      return true;
    }
  }
}
