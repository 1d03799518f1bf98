/*
 * Registers CetSubscribeViewModel with Hilt's view model support through two map entries under the
 * same class key. One entry builds the view model from injected dependencies, and the other marks
 * the class in the key set. Both entries must use the same key.
 */
package com.soldania.feature.cet.subscription.request;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.ContractDataSource;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import feedback.message.UserMessenger;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The CET subscription page: its view model ({@link ViewModels}) and its key ({@link Keys}). */
@Module
public abstract class CetSubscribeModule {
  /**
   * The constructor is private and all provider methods are static, so this outer module is never
   * instantiated.
   */
  private CetSubscribeModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CetSubscribeViewModel.class)
    @HiltViewModelMap
    static ViewModel cetSubscribeViewModel(EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies dependencies,
        ContractDataSource contractDataSource, DeepLinkFactory deepLinkFactory, NavigationStream navigationStream,
        UserMessenger headsUpStream) {
      // A new CetSubscribeStemFactory is built from the shared dependencies for each view model,
      // rather than being injected itself.
      return new CetSubscribeViewModel(uiEventStreamFactory, new CetSubscribeStemFactory(dependencies), contractDataSource,
          deepLinkFactory, navigationStream, headsUpStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CetSubscribeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cetSubscribeViewModel() {
      // Only the key matters in this entry; the returned value just marks membership.
      return true;
    }
  }
}
