package salary;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ObdeRaFactory;
import app.jalvevex.events.EventRelay;
import app.repository.SalaryRepository;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ContactTracker;
import com.soldania.feature.fenravan.android.dialog.FenraVanDetailDisputeDialog;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import events.model.FenraVanDetailPageUseCase;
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
public abstract class FenraVanDetailModule {
  private FenraVanDetailModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(FenraVanDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel fenraVanDetailViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        ObdeRaFactory.Dependencies cellBuilderDependencies,
        SalaryRepository salaryRepository,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        ShowcasePageConfig.ShowcasePageConfigBuilder showcaseConfigBuilder,
        Optional<ContactTracker> contactTracker,
        SalaryEstimationTracking tracker,
        UserMessenger headsUpStream) {
      FenraVanDetailPageUseCase getPage = salaryRepository::getRubricsDetail;
      IdentifiedEvent acknowledge = payload -> salaryRepository.acknowledgeRubrics(payload.getId());
      FenraVanDetailDisputeDialog.DisputeDialogFactory dialogFactory = (disputeId, comeFromHistory) ->
          new FenraVanDetailDisputeDialog(new DocCaptureCellFactory(cellBuilderDependencies), showcaseConfigBuilder,
              contactTracker.get(), disputeId, comeFromHistory);
      return new FenraVanDetailViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          appEventStream, new FenraVanDetailPresenter(cellBuilderDependencies), getPage, deepLinkFactory,
          navigationStream, dialogFactory, tracker, acknowledge, headsUpStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(FenraVanDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean fenraVanDetailViewModel() {
      return true;
    }
  }
}
