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
 * The answer picker of a preferences form question (AnswerPickerFragment): its view model over the
 * picker's page ({@link ViewModels}) and its key ({@link Keys}).
 */
@Module
public abstract class AnswerPickerModule {
  private AnswerPickerModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AnswerPickerViewModel.class)
    @HiltViewModelMap
    static ViewModel answerPickerViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WorkerDataSource workerDataSource,
        NavigationStream navigationStream,
        EventRelay appEventStream) {
      return new AnswerPickerViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          new AnswerPickerPageBuilder(cellBuilderDependencies), workerDataSource, navigationStream, appEventStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AnswerPickerViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean answerPickerViewModel() {
      return true;
    }
  }
}
