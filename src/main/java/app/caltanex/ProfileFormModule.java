package app.caltanex;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import datasource.WorkerDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * A preferences form (FormFragment): its view model over the form's stem factory ({@link ViewModels})
 * and its key ({@link Keys}); the address result listener its fragment holds is provided by
 * ProfileCoordinatesModule, on the same component.
 */
@Module
public abstract class ProfileFormModule {
  private ProfileFormModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(WorkerPreferencesFormViewModel.class)
    @HiltViewModelMap
    static ViewModel workerPreferencesFormViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WorkerDataSource workerDataSource,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        EventRelay appEventStream) {
      return new WorkerPreferencesFormViewModel(savedStateHandle, errorMessageMapper,
          new WorkerPreferencesFormStemFactory(cellBuilderDependencies), workerDataSource,
          navigationStream, deepLinkFactory, appEventStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(WorkerPreferencesFormViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean workerPreferencesFormViewModel() {
      return true;
    }
  }
}
