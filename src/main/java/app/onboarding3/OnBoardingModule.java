package app.onboarding3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Optional;

import app.jalvevex.flow.CvReviewFlow;
import app.marker.RefreshWorkerUseCase;
import app.onboarding.OnBoardingTracker;
import app.onboarding4.OnBoardingViewModel;
import app.preferences.ConsentPreferences;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.preference.CommonAppPreferences;
import profile.address.analytics.AddressProfileAnalytics;

import dagger.Binds;
import dagger.BindsOptionalOf;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The onboarding: its navigation presenter (the activity's, and the listener its view models hand
 * the worker's onboarding state to), the CV review flow it hands CV calls to (bound by the CV
 * screens' module once they are in the build), its tracker and the router asked at its end.
 */
@Module
public abstract class OnBoardingModule {

  @Provides
  static OnBoardingNavigationPresenter onBoardingNavigationPresenter(
      NavigationStream navigationStream,
      DeepLinkFactory deepLinkFactory,
      CommonAppPreferences commonAppPreferences,
      ConsentPreferences commonDevicePreferences,
      OnBoardingTracker onBoardingTracker,
      Optional<CvReviewFlow> resumeReviewNavigator,
      GetRouterAfterOnboardingUseCase getRouterAfterOnboardingUseCase) {
    return new OnBoardingNavigationPresenter(navigationStream, deepLinkFactory, commonAppPreferences,
        commonDevicePreferences, onBoardingTracker, resumeReviewNavigator, getRouterAfterOnboardingUseCase);
  }

  @Binds
  abstract OnBoardingListener onBoardingListener(OnBoardingNavigationPresenter presenter);

  @BindsOptionalOf
  abstract CvReviewFlow cvReviewFlow();

  @Provides
  static OnBoardingTracker onBoardingTracker(UsageTracker usageTracker) {
    return new AddressProfileAnalytics(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(OnBoardingViewModel.class)
    @HiltViewModelMap
    static ViewModel onBoardingViewModel(
        SavedStateHandle savedStateHandle,
        RefreshWorkerUseCase refreshWorkerUseCase,
        OnBoardingListener onBoardingNavigator) {
      return new OnBoardingViewModel(savedStateHandle, refreshWorkerUseCase, onBoardingNavigator);
    }
  }

  /** The keys of {@link ViewModels} in the activities' view-model key set. */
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
