/*
 * Provides the payslip screens' Dagger and Hilt bindings. Component-level providers build the
 * converters that turn network outputs (PayslipListPageOutput, PayslipDetailPageOutput) into
 * domain pages, reusing the injected bloc-info and document converters. They also provide the
 * PayslipTracker. The ViewModels module assembles PayslipListViewModel from a
 * GetPayslipListPageUseCase over PayslipDataSource and a PayslipListBuilder. The Keys module adds
 * the same class key to the key set.
 */
package app.payslip.list;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.mapper.CurrencyMapper;
import app.payslip.analytics.PayslipAnalyticsTracker;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.finance.payslip.detail.PayslipDetailPage;
import com.soldania.core.data.model.finance.payslip.list.PayslipListPage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.analytics.feature.PayslipTracker;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDetailPageOutput;
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListPageOutput;
import datasource.PayslipDataSource;
import finance.payslip.converter.PayslipDetailPageConverter;
import finance.payslip.converter.PayslipDocumentConverter;
import finance.payslip.converter.PayslipDocumentSectionConverter;
import finance.payslip.converter.PayslipPayDetailConverter;
import finance.payslip.converter.PayslipPayDetailSectionConverter;
import format.LoggedMapper;
import payslip.list.mapping.PayslipListDetailConverter;
import payslip.list.mapping.PayslipListPageConverter;
import payslip.list.mapping.PayslipListSectionConverter;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The payslip screens: the repository's converters, the tracker (component level),
 * the list's view model ({@link ViewModels}) and its key ({@link Keys}).
 */
@Module
public abstract class PayslipModule {
  /**
   * Only static providers live here, so the class is never instantiated.
   */
  private PayslipModule() {}

  /**
   * The converters nest like the page itself: the page converter holds a section converter, and
   * that holds a detail converter given a CurrencyMapper.
   */
  @Provides
  static LoggedMapper<PayslipListPageOutput, PayslipListPage> payslipListPageConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    return new PayslipListPageConverter(blocInfoConverter,
        new PayslipListSectionConverter(new PayslipListDetailConverter(new CurrencyMapper())));
  }

  @Provides
  static LoggedMapper<PayslipDetailPageOutput, PayslipDetailPage> payslipDetailPageConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
      LoggedMapper<DocumentOutput, Document> documentConverter) {
    // One CurrencyMapper is shared by the pay detail converter and the detail page converter. The
    // list converter gets its own instance.
    CurrencyMapper currencyConverter = new CurrencyMapper();
    // The detail page combines a pay-detail section converter and a document section converter;
    // the latter wraps the injected DocumentOutput-to-Document converter.
    return new PayslipDetailPageConverter(
        new PayslipPayDetailSectionConverter(new PayslipPayDetailConverter(currencyConverter)),
        new PayslipDocumentSectionConverter(new PayslipDocumentConverter(documentConverter)),
        currencyConverter, blocInfoConverter);
  }

  /**
   * PayslipAnalyticsTracker reports payslip events through the shared UsageTracker.
   */
  @Provides
  static PayslipTracker payslipTracker(UsageTracker usageTracker) {
    return new PayslipAnalyticsTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * Each call builds a new GetPayslipListPageUseCase and PayslipListBuilder, so these are not
     * shared between view model instances.
     */
    @Provides
    @IntoMap
    @ClassKey(PayslipListViewModel.class)
    @HiltViewModelMap
    static ViewModel payslipListViewModel(
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        PayslipDataSource payslipDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        CoreCommonTracker coreCommonTracker,
        Provider<SoldaniaConfig> config,
        EventRelay appEventStream,
        PayslipTracker payslipTracker) {
      // The reference config::get defers reading SoldaniaConfig until the view model invokes it,
      // and each invocation calls the Provider again.
      return new PayslipListViewModel(errorMessageMapper, uiEventStreamFactory,
          new GetPayslipListPageUseCase(payslipDataSource), new PayslipListBuilder(cellBuilderDependencies),
          navigationStream, deepLinkFactory, coreCommonTracker, config::get, appEventStream, payslipTracker);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * This key must match PayslipListViewModel's ClassKey in ViewModels for Hilt to resolve the
     * view model.
     */
    @Provides
    @IntoMap
    @ClassKey(PayslipListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean payslipListViewModel() {
      return true;
    }
  }
}
