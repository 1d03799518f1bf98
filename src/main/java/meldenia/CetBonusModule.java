/*
 * Registers the CET bonus view model with Hilt's view-model map. ViewModels builds it, assembling
 * its page builder and use case by hand, and Keys adds its class to the key set.
 */
package meldenia;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.ContractDataSource;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CetTracker;
import feedback.message.UserMessenger;
import updatepage.UpdatePageBuilder;
import usecases.SubscribeToCetBonusUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The CET end-of-year bonus page: its view model ({@link ViewModels}) and its key ({@link Keys}). */
@Module
public abstract class CetBonusModule {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private CetBonusModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * The method is unscoped, so each run of this provider builds a new view model.
     */
    @Provides
    @IntoMap
    @ClassKey(CetBonusViewModel.class)
    @HiltViewModelMap
    static ViewModel cetBonusViewModel(EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies dependencies,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory, UserMessenger headsUpStream,
        ContractDataSource contractDataSource, CetTracker cetTracker) {
      // The page builder and the update page builder it wraps get the same dependencies, and the
      // use case wraps contractDataSource.
      return new CetBonusViewModel(uiEventStreamFactory,
          new CetBonusPageBuilder(dependencies, new UpdatePageBuilder(dependencies)), navigationStream, deepLinkFactory,
          headsUpStream, new SubscribeToCetBonusUseCase(contractDataSource), cetTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CetBonusViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cetBonusViewModel() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }
}
