package app.melnenor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The capture redirect (route mirelia/{documentType}): its view model launches the document
 * capture through MireLiaFlowHelper.
 */
@Module
public abstract class MireLiaRedirectModule {
  private MireLiaRedirectModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MireLiaViewModel.class)
    @HiltViewModelMap
    static ViewModel mireLiaViewModel(SavedStateHandle savedStateHandle,
        MireLiaFlowHelper mireLiaFlowHelper) {
      return new MireLiaViewModel(savedStateHandle, mireLiaFlowHelper);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MireLiaViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean mireLiaViewModel() {
      return true;
    }
  }
}
