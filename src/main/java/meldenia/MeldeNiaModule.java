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
public abstract class MeldeNiaModule {
  private MeldeNiaModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MeldeNiaViewModel.class)
    @HiltViewModelMap
    static ViewModel meldeNiaViewModel(EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies dependencies,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory, UserMessenger headsUpStream,
        ContractDataSource contractDataSource, CetTracker cetTracker) {
      return new MeldeNiaViewModel(uiEventStreamFactory,
          new MeldeNiaPageBuilder(dependencies, new UpdatePageBuilder(dependencies)), navigationStream, deepLinkFactory,
          headsUpStream, new SubscribeToCetBonusUseCase(contractDataSource), cetTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MeldeNiaViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean meldeNiaViewModel() {
      return true;
    }
  }
}
