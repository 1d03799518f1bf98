package app.onboarding;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.jalvevex.flow.CvReviewFlow;
import app.onboarding2.OnBoardingStepFunction;
import datasource.WorkerDataSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The resume upload's progress screen (the capture's cvLoaderGraph): its view model records the
 * CV onboarding step, then hands the worker to the CV review flow.
 */
@Module
public abstract class AddResumeProgressModule {
  private AddResumeProgressModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(OnBoardingViewModel.class)
    @HiltViewModelMap
    static ViewModel onBoardingViewModel(SavedStateHandle savedStateHandle,
        WorkerDataSource workerDataSource, CvReviewFlow navigator) {
      return new OnBoardingViewModel(savedStateHandle, new OnBoardingStepFunction(workerDataSource), navigator);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(OnBoardingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean onBoardingViewModel() {
      return true;
    }
  }
}
