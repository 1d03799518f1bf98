/*
 * Registers the payslip detail view model in Hilt's view-model map through two nested modules:
 * ViewModels builds the view model from injected dependencies, and Keys records the same class key
 * in the key set. Both entries use PayslipDetailViewModel.class, so renaming or moving the view
 * model means changing both.
 */
package payslip;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.files.DownloadFileUseCase;
import app.jalvevex.events.EventRelay;
import app.labels.StringResourceLabels;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.PayslipTracker;
import com.soldania.feature.payslip.android.dialog.PayslipDetailDocumentPickerDialog;
import com.soldania.feature.payslip.android.dialog.PayslipDetailDownloadDocumentDialog;
import datasource.FileDataSource;
import datasource.PayslipDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import presentation.usecase.FlowListHolder;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The payslip detail (route payslips/{payslipId}): its view model ({@link ViewModels}) with the
 * page use case, the document download and the two menu sheets, and its key ({@link Keys}).
 */
@Module
public abstract class PayslipDetailModule {
  /**
   * Never instantiated; the bindings live in the nested modules.
   */
  private PayslipDetailModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Each call builds a new page use case, download use case and sections builder for the view
     * model being created, so none of them is shared between view models.
     */
    @Provides
    @IntoMap
    @ClassKey(PayslipDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel payslipDetailViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        PayslipDataSource payslipDataSource,
        EventRelay appEventStream,
        FileDataSource fileDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        TextSource textSource,
        PayslipTracker payslipTracker,
        FlowListHolder tutorialShouldShowModalUseCase) {
      // Arguments are passed in the view model constructor's order. Both dialogs come as lambdas,
      // so each call makes a fresh dialog: the download dialog from the given counts, and the
      // picker from the given documents and category. The picker shares payslipTracker with the
      // view model.
      return new PayslipDetailViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          headsUpStream, new GetPayslipDetailPageUseCase(payslipDataSource),
          new DownloadFileUseCase(appEventStream, fileDataSource),
          new PayslipDetailSections(cellBuilderDependencies), navigationStream, deepLinkFactory,
          counts -> new PayslipDetailDownloadDocumentDialog(textSource, counts),
          (documents, category) -> new PayslipDetailDocumentPickerDialog(documents, category, payslipTracker),
          new StringResourceLabels(textSource), payslipTracker, tutorialShouldShowModalUseCase);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * The value is always true; the class key alone is what puts this view model in the key set.
     */
    @Provides
    @IntoMap
    @ClassKey(PayslipDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean payslipDetailViewModel() {
      return true;
    }
  }
}
