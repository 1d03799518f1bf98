package address.args;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.jalvevex.events.EventRelay;
import app.onboarding.OnBoardingTracker;
import app.onboarding2.OnBoardingStepFunction;
import app.onboarding3.OnBoardingListener;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.locale.LocaleHelper;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The onboarding's address step: its view model, which loads and saves the worker's address and
 * then records the ADDRESS step and hands the worker's onboarding to the onboarding listener.
 */
@Module
public abstract class AddressModule {

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(OnBoardingAddressViewModel.class)
    @HiltViewModelMap
    static ViewModel onBoardingAddressViewModel(
        SavedStateHandle savedStateHandle,
        LocaleHelper localeHelper,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        WorkerDataSource workerDataSource,
        UserMessenger headsUpStream,
        OnBoardingTracker onBoardingTracker,
        NavigationStream navigationStream,
        Provider<OnBoardingListener> navigator) {
      return new OnBoardingAddressViewModel(savedStateHandle, localeHelper.getLocale(), uiEventStreamFactory,
          errorMessageMapper, workerDataSource, new OnBoardingStepFunction(workerDataSource), headsUpStream,
          onBoardingTracker, navigationStream, navigator);
    }
  }

  /** The keys of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(OnBoardingAddressViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean onBoardingAddressViewModel() {
      return true;
    }
  }
}
