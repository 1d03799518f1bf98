/*
 * Provides the dispute history view model to Hilt. The provider adapts the injected repository's
 * getDisputeHistory into a DisputeHistoryUseCase. It also gives the view model a factory that
 * builds a dispute dialog from a dispute id and a flag for whether the dialog was opened from the
 * history. The Keys entry uses the same class key as the ViewModels entry, which Hilt needs to
 * treat the view model as injectable.
 */
package app.salary.inject;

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
import format.LoggedMapper;
import showcase.di.DocCaptureCellFactory;
import tracking.SalaryEstimationTracking;
import usecase.DisputeHistoryUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The salary estimate's dispute history: its view model ({@link ViewModels}, over the salary
 * module's repository and tracker) and its key ({@link Keys}).
 */
@Module
public abstract class DisputeHistoryModule {
  private DisputeHistoryModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DisputeHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel disputeHistoryViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        SalaryRepository salaryRepository,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        ShowcasePageConfig.ShowcasePageConfigBuilder showcaseConfigBuilder,
        ContactTracker contactTracker,
        SalaryEstimationTracking tracker) {
      DisputeHistoryUseCase getHistory = salaryRepository::getDisputeHistory;
      // The lambda defers creation, so each call builds a new dialog and a new
      // DocCaptureCellFactory, while the config builder and contact tracker are the instances
      // injected into this provider. Because ContactTracker is injected directly rather than as an
      // Optional, a real binding of it must be present.
      SalaryEstimationDetailDisputeDialog.DisputeDialogFactory dialogFactory = (disputeId, comeFromHistory) ->
          new SalaryEstimationDetailDisputeDialog(new DocCaptureCellFactory(cellBuilderDependencies), showcaseConfigBuilder,
              contactTracker, disputeId, comeFromHistory);
      return new DisputeHistoryViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory, getHistory,
          new SalaryEstimationDetailDisputeHistoryBuilder(cellBuilderDependencies), navigationStream, appEventStream,
          deepLinkFactory, dialogFactory, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DisputeHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean disputeHistoryViewModel() {
      // Only the entry's presence matters; the value is always true.
      return true;
    }
  }
}
