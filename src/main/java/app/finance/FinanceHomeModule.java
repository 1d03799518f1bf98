/*
 * Wires the finance tab for Dagger. The page converter is assembled from the home, section and
 * bloc info converters, and the analytics interface is bound to a tracker. Nested modules put the
 * view model into the Hilt view-model map and its key set, and give fragments a capture-result
 * listener.
 */
package app.finance;

import androidx.lifecycle.ViewModel;

import app.melnenor.DocCaptureResultListener;

import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.finance.home.FinanceHome;
import com.soldania.core.data.model.finance.home.FinanceHomePage;
import com.soldania.core.data.model.finance.home.FinanceHomeSection;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.home.FinanceHomeOutput;
import com.soldania.feature.network.data.model.finance.home.FinanceHomePageOutput;
import com.soldania.feature.network.data.model.finance.home.FinanceHomeSectionOutput;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import finance.home.mapping.FinanceHomeConverter;
import finance.home.mapping.FinanceHomePageConverter;
import finance.home.mapping.FinanceHomeSectionConverter;

import format.LoggedMapper;

/**
 * The finance tab: the finance home page's converters (singleton component), its view model
 * (view-model component, {@link ViewModels}) with its key in the activity's key set ({@link Keys}),
 * and the capture-result listener its fragment is given ({@link Fragment}).
 */
@Module
public abstract class FinanceHomeModule {
  private FinanceHomeModule() {}

  @Provides
  static LoggedMapper<FinanceHomePageOutput, FinanceHomePage> financeHomePageConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // The converters nest. The home converter goes into the section converter, and the section
    // converter goes into the page converter together with the injected bloc info converter. Every
    // converter except the bloc info one is created anew on each provision.
    LoggedMapper<FinanceHomeOutput, FinanceHome> homeConverter = new FinanceHomeConverter();
    LoggedMapper<FinanceHomeSectionOutput, FinanceHomeSection> sectionConverter = new FinanceHomeSectionConverter(homeConverter);
    return new FinanceHomePageConverter(sectionConverter, blocInfoConverter);
  }

  @Provides
  static FinanceHomeAnalytics financeHomeAnalytics(app.tracking.UsageTracker usageTracker) {
    return new finance.home.analytics.FinanceHomeAnalyticsTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * Binds maps this class key to whatever binding Dagger has for FinanceHomeViewModel, rather
     * than building the view model here by hand.
     */
    @Binds
    @IntoMap
    @ClassKey(FinanceHomeViewModel.class)
    @HiltViewModelMap
    abstract ViewModel financeHomeViewModel(FinanceHomeViewModel viewModel);
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(FinanceHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean financeHomeViewModel() {
      // The boolean is only a marker. The class key entry in the key set is what registers the
      // view model for the activity.
      return true;
    }
  }

  @Module
  public abstract static class Fragment {
    @Provides
    static DocCaptureResultListener docCaptureResultListener(NavigationStream navigationStream) {
      return new DocCaptureResultListener(navigationStream);
    }
  }
}
