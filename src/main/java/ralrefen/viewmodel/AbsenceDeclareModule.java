/*
 * Wires absence declaration into Dagger and Hilt. The component-level providers turn DataSource2
 * into the fetch-by-id and declare use cases. ViewModels builds AbsenceLateViewModel from those
 * use cases, two dialog factories and a new form builder. Keys enters the same class into the
 * view-model key set, and the two class keys must match for Hilt to hand out the view model.
 */
package ralrefen.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.data.usecase.FetchByIdUseCase;
import app.data.usecase.ShiftAbsenceUseCase;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.repository.DataSource2;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.AbsenceLateTracker;
import com.soldania.feature.ralrefen.android.dialog.AbsencePickDateDialog;
import com.soldania.feature.ralrefen.android.dialog.AbsencePickReasonDialog;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dalmedex.DeclareAbsenceUseCase;
import dalmedex.FetchByIdAction;
import feedback.message.UserMessenger;
import format.LoggedMapper;

/**
 * Declaring an absence (route {@code absence/declare}): its use cases over the absences' server
 * source, its date and reason dialogs, its view model (view-model component, {@link ViewModels})
 * and its key in the activity's key set ({@link Keys}).
 */
@Module
public abstract class AbsenceDeclareModule {
  /**
   * A private constructor on an abstract module means Dagger only ever calls the static providers
   * and never creates an instance.
   */
  private AbsenceDeclareModule() {}

  @Provides
  static FetchByIdAction fetchByIdAction(DataSource2 dataSource) {
    // The view model calls this once, with the shift id, to load the absence reasons.
    return new FetchByIdUseCase(dataSource);
  }

  @Provides
  static DeclareAbsenceUseCase declareAbsenceUseCase(DataSource2 dataSource, EventRelay appEventStream) {
    // Declaring uses the same DataSource2 as the reason fetch, plus the injected EventRelay.
    return new ShiftAbsenceUseCase(dataSource, appEventStream);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AbsenceLateViewModel.class)
    @HiltViewModelMap
    static ViewModel absenceDeclareViewModel(SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper, FetchByIdAction fetchByIdAction,
        EventRelay.Factory uiEventStreamFactory, DeepLinkFactory deepLinkFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream, UserMessenger headsUpStream,
        DocCaptureFlowHelper docCaptureFlowHelper, DeclareAbsenceUseCase declareAbsenceUseCase,
        AbsenceLateTracker tracker) {
      // The constructor references satisfy each Factory interface, so every create call in the
      // view model builds a new dialog.
      AbsencePickDateDialog.Factory dateDialogFactory = AbsencePickDateDialog::new;
      AbsencePickReasonDialog.Factory reasonDialogFactory = AbsencePickReasonDialog::new;
      // Each view model gets a new AbsenceDeclareForm built from the cell dependencies, which also
      // supply the date format provider used for the date labels.
      return new AbsenceLateViewModel(savedStateHandle, errorMessageMapper, fetchByIdAction,
          uiEventStreamFactory, deepLinkFactory, cellBuilderDependencies.getDateFormatProvider(),
          new AbsenceDeclareForm(cellBuilderDependencies), navigationStream, headsUpStream,
          docCaptureFlowHelper, dateDialogFactory, reasonDialogFactory, declareAbsenceUseCase, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AbsenceLateViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean absenceDeclareViewModel() {
      // This registers AbsenceLateViewModel in the view-model key set; without the entry, the
      // ViewModels binding is not offered to the activity.
      return true;
    }
  }
}
