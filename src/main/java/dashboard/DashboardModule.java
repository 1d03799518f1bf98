package dashboard;

import androidx.lifecycle.ViewModel;

import callrequest.CallRequestPendingViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The view models of the dashboard tab and of its call request pending sheet (view-model
 * component, {@link ViewModels}) and their keys in the activity's key set ({@link Keys}).
 */
@Module
public abstract class DashboardModule {
  private DashboardModule() {}

  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(DashboardViewModel.class)
    @HiltViewModelMap
    abstract ViewModel dashboardViewModel(DashboardViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(CallRequestPendingViewModel.class)
    @HiltViewModelMap
    abstract ViewModel callRequestPendingViewModel(CallRequestPendingViewModel viewModel);
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DashboardViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean dashboardViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(CallRequestPendingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean callRequestPendingViewModel() {
      return true;
    }
  }
}
