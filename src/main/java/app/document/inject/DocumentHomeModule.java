/*
 * Supplies the document tracker, which the IBAN screen's view model also injects, and builds the
 * documents home view model from the relay factory, system data, navigation and a row controller
 * made for it. The provider and its class key must name the same view-model class for Hilt to
 * create it.
 */
package app.document.inject;

import androidx.lifecycle.ViewModel;

import analytics.document.DocumentTrackerImpl;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.DocumentTracker;
import com.soldania.feature.locale.LocaleFeaturesResolver;
import com.soldania.feature.locale.LocaleHelper;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.SystemDataSource;
import format.LoggedMapper;


/**
 * The documents home: its view model (view-model component, {@link ViewModels}) with its tracker
 * and row builder, and its key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class DocumentHomeModule {
  private DocumentHomeModule() {}

  /** The document screens' analytics. */
  @Provides
  static DocumentTracker documentTracker(
      UsageTracker usageTracker, LoggedMapper<Throwable, String> errorMessageMapper) {
    // Unscoped, so each injection gets a new tracker wrapping the injected usage tracker and
    // error-message mapper.
    return new DocumentTrackerImpl(usageTracker, errorMessageMapper);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocumentHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel documentHomeViewModel(
        EventRelay.Factory uiEventStreamFactory,
        SystemDataSource systemDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        DocumentTracker documentTracker,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        LocaleHelper localeHelper) {
      // The locale is read and its features resolved once, here, and the result is passed to the
      // view model; the row controller is new for each view model.
      return new DocumentHomeViewModel(uiEventStreamFactory, systemDataSource,
          new DocumentRowsController(cellBuilderDependencies), documentTracker, navigationStream,
          deepLinkFactory, new LocaleFeaturesResolver(localeHelper.getLocale(), false).resolve());
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Its class key must equal the one on documentHomeViewModel in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentHomeViewModel() {
      return true;
    }
  }
}
