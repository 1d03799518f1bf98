/*
 * Registers the salary estimate detail view model with Hilt. ViewModels puts the instance into the
 * view-model map under its class key, and Keys puts that same class key into the key set. The
 * provider turns repository methods into the functional interfaces the view model takes. It builds
 * the presenter and the dispute dialog factory from the shared cell dependencies.
 */
package salary;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.repository.SalaryRepository;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ContactTracker;
import com.soldania.feature.fenravan.android.dialog.SalaryEstimationDetailDisputeDialog;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import events.model.SalaryEstimationDetailPageUseCase;
import events.model.IdentifiedEvent;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import showcase.di.DocCaptureCellFactory;
import tracking.SalaryEstimationTracking;

import java.util.Optional;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The salary estimate detail: its view model ({@link ViewModels}, over the salary module's
 * repository and tracker) and its key ({@link Keys}).
 */
@Module
public abstract class SalaryEstimationDetailModule {
  /**
   * The private constructor means the outer class is never instantiated and only groups the two
   * nested modules.
   */
  private SalaryEstimationDetailModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SalaryEstimationDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel salaryEstimationDetailViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        SalaryRepository salaryRepository,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        ShowcasePageConfig.ShowcasePageConfigBuilder showcaseConfigBuilder,
        Optional<ContactTracker> contactTracker,
        SalaryEstimationTracking tracker,
        UserMessenger headsUpStream) {
      // Method reference: each page request for an id goes straight to the repository's rubrics
      // detail.
      SalaryEstimationDetailPageUseCase getPage = salaryRepository::getRubricsDetail;
      // Only the payload's id is passed to the repository.
      IdentifiedEvent acknowledge = payload -> salaryRepository.acknowledgeRubrics(payload.getId());
      // Each call builds a new dialog with a fresh DocCaptureCellFactory. contactTracker.get()
      // runs when a dialog is created, not when the view model is provided, and throws
      // NoSuchElementException if the Optional is empty.
      SalaryEstimationDetailDisputeDialog.DisputeDialogFactory dialogFactory = (disputeId, comeFromHistory) ->
          new SalaryEstimationDetailDisputeDialog(new DocCaptureCellFactory(cellBuilderDependencies), showcaseConfigBuilder,
              contactTracker.get(), disputeId, comeFromHistory);
      // The presenter is created per view model from the same cell dependencies the dialog factory
      // uses.
      return new SalaryEstimationDetailViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          appEventStream, new SalaryEstimationDetailPresenter(cellBuilderDependencies), getPage, deepLinkFactory,
          navigationStream, dialogFactory, tracker, acknowledge, headsUpStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SalaryEstimationDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean salaryEstimationDetailViewModel() {
      // This entry lists the view model's class key in the key set.
      return true;
    }
  }
}
