/*
 * Registers CetBonusViewModel in Hilt's view-model map under its class key, with a matching entry
 * in the key set. The provider builds the view model's cell factory and subscription use case from
 * injected dependencies, and hands the rest through unchanged.
 */
package app.meldenia;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.ContractDataSource;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CetTracker;
import feedback.message.UserMessenger;
import usecases.SubscribeToCetBonusUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The CET end-of-year bonus sheet: its view model ({@link ViewModels}) and its key ({@link Keys}). */
@Module
public abstract class CetBonusUpdateModule {
  private CetBonusUpdateModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CetBonusViewModel.class)
    @HiltViewModelMap
    static ViewModel cetBonusUpdateViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies dependencies, UserMessenger headsUpStream, ContractDataSource contractDataSource,
        DeepLinkFactory deepLinkFactory, NavigationStream navigationStream, CetTracker cetTracker, EventRelay appEventStream) {
      // Both objects are made on each call, so each view model owns its own;
      // ixsazo.StemCellFactory is written qualified to keep it apart from
      // app.cell3.StemCellFactory, whose Dependencies it takes.
      return new CetBonusViewModel(savedStateHandle, uiEventStreamFactory, new ixsazo.StemCellFactory(dependencies),
          headsUpStream, new SubscribeToCetBonusUseCase(contractDataSource), deepLinkFactory, navigationStream, cetTracker,
          appEventStream);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Shares its class key with the provider above; the true only marks the key as present.
     */
    @Provides
    @IntoMap
    @ClassKey(CetBonusViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cetBonusUpdateViewModel() {
      return true;
    }
  }
}
