/*
 * Registers the help center question view model with Hilt. It is bound into the view-model map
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

/** The help center question's view model (view-model component) and its key (activity component). */
@Module
public abstract class HelpCenterQuestionModule {
  /**
   * Never instantiated; the class only groups the nested modules.
   */
  private HelpCenterQuestionModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Binds the injected view model as a ViewModel under its own class.
     */
    @Binds
    @IntoMap
    @ClassKey(HelpCenterQuestionViewModel.class)
    @HiltViewModelMap
    abstract ViewModel helpCenterQuestionViewModel(HelpCenterQuestionViewModel viewModel);
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterQuestionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean helpCenterQuestionViewModel() {
      // Only the class key matters; the value is a constant true.
      return true;
    }
  }
}
