package app.consent2;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.flows.WorkerPreferenceSync;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.preference.CommonAppPreferences;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The IziCheck consent sheet (IziCheckConsentDialog): its view model, with its page builder, the
 * use case that saves the worker's consent and the face-match tracker ({@link ViewModels}), and its
 * key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class ConsentModule {
  private ConsentModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ConsentViewModel.class)
    @HiltViewModelMap
    static ViewModel consentViewModel(
        EventRelay.Factory uiEventStreamFactory,
        NavigationStream navigationStream,
        UserMessenger headsUpStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        Provider<SoldaniaConfig> config,
        WorkerDataSource workerDataSource,
        CommonAppPreferences commonAppPreferences,
        UsageTracker usageTracker) {
      return new ConsentViewModel(uiEventStreamFactory, navigationStream, headsUpStream,
          new ConsentPageBuilder(cellBuilderDependencies, config),
          new WorkerPreferenceSync(workerDataSource, commonAppPreferences),
          new app.facematch.FaceMatchTracker(usageTracker));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ConsentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean consentViewModel() {
      return true;
    }
  }
}
