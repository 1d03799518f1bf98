/*
 * Registers the help center call-back request view model with Hilt. One nested module builds it
 * into the view-model map under its class key, and the other puts the same class key into the key
 * set, which lets the view model be requested by class.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ChatApi;
import app.domain.ChatRepository;
import app.network.ApiServiceProvider;
import com.soldania.android.dialog.base.PickDocumentMethodDialog;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import feedback.message.UserMessenger;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Provider;

/**
 * The help center's call-back request: its view model over the chat repository's slots and the
 * help center API (view-model component), and its key (activity component).
 */
@Module
public abstract class HelpCenterContactPhoneModule {
  /**
   * Never instantiated; the class only groups its two nested modules.
   */
  private HelpCenterContactPhoneModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContactPhoneViewModel.class)
    @HiltViewModelMap
    static ViewModel helpCenterContactPhoneViewModel(
        SavedStateHandle savedStateHandle,
        ChatRepository chatRepository,
        ApiServiceProvider serviceProvider,
        Provider<EnabledFeatures> enabledFeatures,
        NavigationStream navigationStream,
        UserMessenger headsUpStream) {
      // Builds the view model by hand. The help center API is taken from the service provider, and
      // each call makes a new document-method dialog over the enabled-features provider, which is
      // passed on without being read here.
      return new HelpCenterContactPhoneViewModel(savedStateHandle, chatRepository,
          serviceProvider.getService(ChatApi.WorkerHelpCenterApi.class),
          new PickDocumentMethodDialog(enabledFeatures), navigationStream, headsUpStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContactPhoneViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean helpCenterContactPhoneViewModel() {
      // Only the class key matters in this entry; the value is a constant true.
      return true;
    }
  }
}
