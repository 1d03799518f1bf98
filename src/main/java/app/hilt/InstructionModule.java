/*
 * Registers two ViewModels in Hilt's ViewModel map under their class keys, together with a
 * provider for the MissionInstructionAcknowledger they both take. Keys lists the same classes in
 * the key set, under the same ClassKey as in ViewModels, so each ViewModel class appears in both.
 * Both ViewModels get a confirm-dialog factory built from missionTracker and textSource. The PDF
 * one also gets a PdfRenderingController wrapping the cell builder dependencies.
 */
package app.hilt;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.injection.PdfRenderingController;
import app.instruction.read.ReadInstructionUseCase;
import app.jalvevex.events.EventRelay;
import app.mission.training.MissionTrainingNavigator;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.MissionTracker;
import com.soldania.feature.mission.instruction.android.dialog.ConfirmInstructionAcknowledgeDialog;
import datasource.FileDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import mission.instruction.MissionInstructionAcknowledger;
import sydatix.InstructionLinkPreviewViewModel;
import text.TextSource;
import usecase.AcknowledgeInstructionUseCase;
import usecase.GetWorkerProfileUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * A mission instruction's preview (route instruction/disclaimer): the view models of its PDF page
 * and of its link page, with the acknowledger that both call, and their keys.
 */
@Module
public abstract class InstructionModule {
  /**
   * Never instantiated; the class only groups the nested modules.
   */
  private InstructionModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Unscoped, so each injection builds a new acknowledger with its own MissionTrainingNavigator.
     */
    @Provides
    static MissionInstructionAcknowledger acknowledger(EventRelay appEventStream, UserMessenger headsUpStream,
        AcknowledgeInstructionUseCase acknowledgeInstructionUseCase, DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream) {
      // The navigator is built here from the link factory and navigation stream rather than
      // injected.
      return new MissionInstructionAcknowledger(appEventStream, headsUpStream, acknowledgeInstructionUseCase,
          new MissionTrainingNavigator(deepLinkFactory, navigationStream));
    }

    @Provides
    @IntoMap
    @ClassKey(PdfInstructionViewModel.class)
    @HiltViewModelMap
    static ViewModel pdfInstructionViewModel(
        @ApplicationContext Context context,
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        FileDataSource fileDataSource,
        GetWorkerProfileUseCase getWorkerProfileUseCase,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        MissionInstructionAcknowledger acknowledger,
        MissionTracker missionTracker,
        ReadInstructionUseCase readInstructionUseCase,
        TextSource textSource) {
      // Arguments follow PdfInstructionViewModel's constructor order. The confirm-dialog factory
      // and the rendering controller are created for each ViewModel, not shared.
      return new PdfInstructionViewModel(context, savedStateHandle, uiEventStreamFactory, fileDataSource,
          getWorkerProfileUseCase, confirmDialogFactory(missionTracker, textSource), errorMessageMapper,
          new PdfRenderingController(cellBuilderDependencies), navigationStream, acknowledger, missionTracker,
          readInstructionUseCase);
    }

    @Provides
    @IntoMap
    @ClassKey(InstructionLinkPreviewViewModel.class)
    @HiltViewModelMap
    static ViewModel instructionLinkPreviewViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        GetWorkerProfileUseCase getWorkerProfileUseCase,
        MissionTracker missionTracker,
        NavigationStream navigationStream,
        MissionInstructionAcknowledger acknowledger,
        ReadInstructionUseCase readInstructionUseCase,
        TextSource textSource) {
      // The order differs from the PDF one: missionTracker comes before navigationStream, as this
      // constructor expects.
      return new InstructionLinkPreviewViewModel(savedStateHandle, uiEventStreamFactory, getWorkerProfileUseCase,
          confirmDialogFactory(missionTracker, textSource), missionTracker, navigationStream, acknowledger,
          readInstructionUseCase);
    }

    /**
     * The lambda captures the tracker and text source; each call builds a new dialog for the given
     * worker and instruction.
     */
    private static ConfirmInstructionAcknowledgeDialog.Factory confirmDialogFactory(MissionTracker missionTracker,
        TextSource textSource) {
      return (worker, instruction) -> new ConfirmInstructionAcknowledgeDialog(worker, instruction, missionTracker,
          textSource);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(PdfInstructionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean pdfInstructionViewModel() {
      // Only the key matters in the key set; the value is always true.
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(InstructionLinkPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean instructionLinkPreviewViewModel() {
      return true;
    }
  }
}
