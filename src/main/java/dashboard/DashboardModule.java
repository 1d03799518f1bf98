package dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The dashboard tab's view model (view-model component, {@link ViewModels}) and its key in the
 * activity's key set ({@link Keys}).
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
  }
}
