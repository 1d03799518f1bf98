package app.melnoza;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import datasource.WorkerDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The answer picker of a preferences form question (MelnoZaFragment): its view model over the
 * picker's page ({@link ViewModels}) and its key ({@link Keys}).
 */
@Module
public abstract class MelnoZaModule {
  private MelnoZaModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MelnoZaViewModel.class)
    @HiltViewModelMap
    static ViewModel melnoZaViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WorkerDataSource workerDataSource,
        NavigationStream navigationStream,
        EventRelay appEventStream) {
      return new MelnoZaViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          new MelnoZaPageBuilder(cellBuilderDependencies), workerDataSource, navigationStream, appEventStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MelnoZaViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean melnoZaViewModel() {
      return true;
    }
  }
}
