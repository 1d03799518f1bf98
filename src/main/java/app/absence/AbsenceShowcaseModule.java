/*
 * Hands the medical absence showcase its view model through Hilt's view-model map and lists the
 * same class in the key set. The view model gets a fresh AbsencePageBuilder and reads the app
 * config through a supplier, not as a fixed value.
 */
package app.absence;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.AbsenceLateTracker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.inject.Provider;

/**
 * The medical absence showcase (AbsenceMedicalShowcaseFragment, route
 * absence/declare/medical/showcase): its view model, with the app's config as the page's help link.
 */
@Module
public abstract class AbsenceShowcaseModule {
  private AbsenceShowcaseModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * config::get captures the Provider once and calls get on each use. The view model therefore
     * reads the config whenever it needs it, not once when it is created.
     */
    @Provides
    @IntoMap
    @ClassKey(AbsenceShowcaseViewModel.class)
    @HiltViewModelMap
    static ViewModel absenceShowcaseViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory,
        DocCaptureFlowHelper docCaptureFlowHelper, Provider<SoldaniaConfig> config,
        AbsenceLateTracker tracker) {
      return new AbsenceShowcaseViewModel(savedStateHandle, uiEventStreamFactory,
          new AbsencePageBuilder(cellBuilderDependencies), navigationStream, deepLinkFactory,
          docCaptureFlowHelper, config::get, tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must name the same class as the ViewModels entry, because Hilt exposes only the view models
     * whose keys are in this set.
     */
    @Provides
    @IntoMap
    @ClassKey(AbsenceShowcaseViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean absenceShowcaseViewModel() {
      return true;
    }
  }
}
