/*
 * Dagger module that puts a CetWithdrawRequestViewModel factory into Hilt's view-model map and
 * registers its class in the key set. The provider takes its dependencies from the graph. From the
 * cell dependencies and the contract data source it makes the page builder and the withdraw use
 * case that the view model needs.
 */
package cet.withdraw;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.ContractDataSource;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CetTracker;
import feedback.message.UserMessenger;
import finance.RequestCetWithdrawUseCase;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The CET withdrawal request: its view model ({@link ViewModels}) and its key ({@link Keys}). */
@Module
public abstract class CetWithdrawRequestModule {
  private CetWithdrawRequestModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CetWithdrawRequestViewModel.class)
    @HiltViewModelMap
    static ViewModel cetWithdrawRequestViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay appEventStream, UserMessenger headsUpStream, StemCellFactory.Dependencies dependencies,
        ContractDataSource contractDataSource, DeepLinkFactory deepLinkFactory, NavigationStream navigationStream,
        CetTracker cetTracker, DocCaptureFlowHelper docCaptureFlowHelper) {
      // A new CetWithdrawPageBuilder and RequestCetWithdrawUseCase are made on each call, so no
      // two view models share them.
      return new CetWithdrawRequestViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          appEventStream, headsUpStream, new CetWithdrawPageBuilder(dependencies),
          new RequestCetWithdrawUseCase(contractDataSource), deepLinkFactory, navigationStream, cetTracker,
          docCaptureFlowHelper);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CetWithdrawRequestViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cetWithdrawRequestViewModel() {
      // Keyed on the same class as the provider above; only the key matters, not the true value.
      return true;
    }
  }
}
