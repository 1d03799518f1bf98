/*
 * Supplies the three mission contact view models to Hilt's default view-model factory. ViewModels
 * builds each one from its saved state plus the injected use cases, navigation stream and
 * messenger. Keys lists the same three classes in the key set under matching class keys, so each
 * class has an entry in both maps.
 */
package com.soldania.feature.mission.contact;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.melnenor.DocCaptureFlowHelper;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.mission.contact.absence.declare.dialog.PickAbsenceDateDialog;
import com.soldania.feature.mission.contact.android.dialog.PickContactReasonDialog;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dalmedex.DeclareAbsenceUseCase;
import dalmedex.FetchByIdAction;
import dalmedex.ShiftDateRequest;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import uploadproof.AbsenceProofViewModel;
import viewmodel.MissionDeclareAbsenceViewModel;
import viewmodel.MissionDeclareLateViewModel;

/**
 * The mission contact screens (declaring an absence or a lateness on a mission, sending an
 * absence's proof): their view models over the absences hub's use cases and document capture
 * (view-model component, {@link ViewModels}) and their keys in the activity's key set
 * ({@link Keys}).
 */
@Module
public abstract class MissionContactModule {
  /**
   * Private on an abstract class, so the outer module itself is never instantiated.
   */
  private MissionContactModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MissionDeclareAbsenceViewModel.class)
    @HiltViewModelMap
    static ViewModel missionDeclareAbsenceViewModel(SavedStateHandle savedStateHandle,
        FetchByIdAction fetchByIdAction, DeclareAbsenceUseCase declareAbsenceUseCase,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies, NavigationStream navigationStream) {
      // Constructor references: each call of these factories builds a new dialog from the
      // arguments it is given.
      PickAbsenceDateDialog.Factory dateDialogFactory = PickAbsenceDateDialog::new;
      PickContactReasonDialog.ReasonDialogFactory reasonDialogFactory = PickContactReasonDialog::new;
      // The date format provider is taken from the cell builder dependencies rather than injected
      // on its own.
      return new MissionDeclareAbsenceViewModel(savedStateHandle, fetchByIdAction,
          declareAbsenceUseCase, errorMessageMapper, cellBuilderDependencies.getDateFormatProvider(),
          navigationStream, dateDialogFactory, reasonDialogFactory);
    }

    @Provides
    @IntoMap
    @ClassKey(MissionDeclareLateViewModel.class)
    @HiltViewModelMap
    static ViewModel missionDeclareLateViewModel(SavedStateHandle savedStateHandle,
        ShiftDateRequest declareDelayUseCase, NavigationStream navigationStream,
        UserMessenger headsUpStream) {
      // The ShiftDateRequest is handed in as the lateness view model's use case, and the
      // UserMessenger as its messenger.
      return new MissionDeclareLateViewModel(savedStateHandle, declareDelayUseCase,
          navigationStream, headsUpStream);
    }

    @Provides
    @IntoMap
    @ClassKey(AbsenceProofViewModel.class)
    @HiltViewModelMap
    static ViewModel absenceProofViewModel(SavedStateHandle savedStateHandle,
        DocCaptureFlowHelper docCaptureFlowHelper, NavigationStream navigationStream) {
      // Needs only the saved state, document capture helper and navigation stream.
      return new AbsenceProofViewModel(savedStateHandle, docCaptureFlowHelper, navigationStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MissionDeclareAbsenceViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionDeclareAbsenceViewModel() {
      // The value carries nothing; the class key alone puts the view model in the key set.
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MissionDeclareLateViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionDeclareLateViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(AbsenceProofViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean absenceProofViewModel() {
      return true;
    }
  }
}
