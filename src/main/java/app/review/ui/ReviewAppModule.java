package app.review.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import datasource.SystemDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The review-app picker (ReviewAppDialog): its view model, with its page builder and the system
 * source that lists the review apps ({@link ViewModels}), and its key in the activities' key set
 * ({@link Keys}).
 */
@Module
public abstract class ReviewAppModule {
  private ReviewAppModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ReviewAppViewModel.class)
    @HiltViewModelMap
    static ViewModel reviewAppViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        SystemDataSource systemDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        EventRelay appEventStream) {
      return new ReviewAppViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          systemDataSource, new ReviewAppPageBuilder(cellBuilderDependencies), appEventStream);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ReviewAppViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean reviewAppViewModel() {
      return true;
    }
  }
}
