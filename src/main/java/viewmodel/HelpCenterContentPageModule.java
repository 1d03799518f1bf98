/*
 * Registers the help center content page view model with Hilt. It is bound into the view-model map
 * under its class key, and the same key is added to the key set.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The help center content page's view model (view-model component) and its key (activity component). */
@Module
public abstract class HelpCenterContentPageModule {
  /**
   * Never instantiated; the class only groups the nested modules.
   */
  private HelpCenterContentPageModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Binds the injected view model as a ViewModel under its own class.
     */
    @Binds
    @IntoMap
    @ClassKey(HelpCenterContentPageViewModel.class)
    @HiltViewModelMap
    abstract ViewModel helpCenterContentPageViewModel(HelpCenterContentPageViewModel viewModel);
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContentPageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean helpCenterContentPageViewModel() {
      // Only the class key matters; the value is a constant true.
      return true;
    }
  }
}
