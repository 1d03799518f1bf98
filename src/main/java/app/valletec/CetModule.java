/*
 * Puts CetViewModel into Hilt's view-model map in two parts: ViewModels builds it by hand from
 * injected services, and Keys enters its class in the key set the factory checks. Both must use
 * the same class key, or the view model is registered on only one side.
 */
package app.valletec;

import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.cet.operation.CetPageBuilder;
import app.cet.ui.CetOperationCellFactory;
import app.cet.ui.CetWithdrawalDetailsLauncher;
import app.domain.ContractDataSource;
import app.jalvevex.events.EventRelay;
import app.sections.TitleRowPageBuilder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CetTracker;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The CET home: its view model ({@link ViewModels}) and its key ({@link Keys}). */
@Module
public abstract class CetModule {
  private CetModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CetViewModel.class)
    @HiltViewModelMap
    static ViewModel cetViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        ContractDataSource contractDataSource, DeepLinkFactory deepLinkFactory, NavigationStream navigationStream,
        CetTracker cetTracker) {
      // Each provision builds new helpers; the page builder, the operation-cell factory and the
      // cell-list builder share the one cell dependencies, and the withdrawal launcher and the
      // page navigator share the injected navigation stream.
      return new CetViewModel(uiEventStreamFactory, errorMessageMapper, dependencies,
          new CetPageBuilder(dependencies, new CetOperationCellFactory(dependencies, new ConcreteCellListBuilder(dependencies))),
          new CetWithdrawalDetailsLauncher(new TitleRowPageBuilder(dependencies), navigationStream),
          contractDataSource, deepLinkFactory, navigationStream, cetTracker,
          new navigation.CetPageNavigator(navigationStream));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CetViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cetViewModel() {
      // Only the class key counts here; the value is always true.
      return true;
    }
  }
}
