/*
 * Dagger module that puts the certificate selection view model into Hilt's view-model map and adds
 * two search sources to the autocomplete providers' set. Each provider method assembles its graph
 * by hand: a new certificate source from CertificateListModule, a CertificateAnalytics over the
 * tracker and a CertificateNavigator. No such instance is shared between providers. Keys registers
 * the same class key as the view model's provider.
 */
package certificate.autocomplete;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.certificate.analytics.CertificateAnalytics;
import app.cv.mapper.DegreeMapper;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.navigation.cv.CertificateNavigator;
import app.network.ApiServiceProvider;
import app.tracking.UsageTracker;
import com.soldania.feature.autocomplete.AutocompleteProvider;
import cv.certificate.autocomplete.CertificateDegreeAutocomplete;
import text.TextSource;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import format.LoggedMapper;
import worker.certificates.CertificateListModule;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * The certificate types' page (certificateGraph's start, after a certificate's capture): its view
 * model, with its cells, tracker, navigator and the worker's certificates repository, and its key.
 */
@Module
public abstract class CertificateSelectionModule {
  /**
   * The module only holds its nested modules, so it is never created.
   */
  private CertificateSelectionModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CertificateSelectionViewModel.class)
    @HiltViewModelMap
    static ViewModel certificateSelectionViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        ApiServiceProvider serviceProvider,
        LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        DocCaptureFlowHelper docCaptureFlowHelper,
        UsageTracker usageTracker) {
      // The section builder, the certificate source, the analytics and the navigator are built new
      // on each call. The navigator gets the flow helper through a lambda that returns the
      // injected instance.
      return new CertificateSelectionViewModel(savedStateHandle, uiEventStreamFactory,
          new CertificateSectionBuilder(cellBuilderDependencies),
          CertificateListModule.certificateSource(serviceProvider, documentConverter, blocInfoConverter),
          errorMessageMapper,
          new CertificateAnalytics(usageTracker),
          new CertificateNavigator(new DegreeMapper(), navigationStream, deepLinkFactory, () -> docCaptureFlowHelper));
    }
    /** The type search of "Add a certificate" ("certificateDegreeType"): the certificate and degree types. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource certificateDegreeTypeAutocomplete(TextSource textSource,
        ApiServiceProvider serviceProvider, LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter, UsageTracker usageTracker,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory, DocCaptureFlowHelper docCaptureFlowHelper) {
      // The provider takes a factory lambda, so a CertificateDegreeAutocomplete and its source,
      // analytics and navigator are built only when the lambda runs, and new ones are built on
      // each run.
      return new CertificateDegreeAutocomplete.CertificateDegreeProvider(() -> new CertificateDegreeAutocomplete(textSource,
          CertificateListModule.certificateSource(serviceProvider, documentConverter, blocInfoConverter),
          new CertificateAnalytics(usageTracker),
          new CertificateNavigator(new DegreeMapper(), navigationStream, deepLinkFactory, () -> docCaptureFlowHelper)));
    }

    /** The certificates of one type ("certificateDocumentType"): a pick starts its capture or opens it. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource certificateDocumentTypeAutocomplete(SavedStateHandle savedStateHandle,
        TextSource textSource, ApiServiceProvider serviceProvider, LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter, UsageTracker usageTracker,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory, DocCaptureFlowHelper docCaptureFlowHelper) {
      // Unlike the degree search, this view model also takes the SavedStateHandle. It gets the
      // flow helper both directly and through the navigator's lambda.
      return new CertificateAutocompleteViewModel.Factory(() -> new CertificateAutocompleteViewModel(savedStateHandle, textSource,
          CertificateListModule.certificateSource(serviceProvider, documentConverter, blocInfoConverter),
          new CertificateNavigator(new DegreeMapper(), navigationStream, deepLinkFactory, () -> docCaptureFlowHelper),
          new CertificateAnalytics(usageTracker), docCaptureFlowHelper));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CertificateSelectionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean certificateSelectionViewModel() {
      // Hilt's key set records the class key; the true value itself carries nothing.
      return true;
    }
  }
}
