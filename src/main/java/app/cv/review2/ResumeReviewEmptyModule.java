package app.cv.review2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.ObdeRaFactory;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.JalveVexFlow;
import app.jalvevex.flow.JalveVexFlowCoordinator;
import app.jalvevex.nav.UsageJalveVexTracker;
import app.melnenor.DocCaptureFlowHelper;
import app.onboarding.OnBoardingTracker;
import app.onboarding3.GetRouterAfterOnboardingUseCase;
import app.preferences.ConsentPreferences;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.workercv.cv.review.success.ResumeReviewSuccessDialog;
import com.soldania.preference.CommonAppPreferences;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The CV review flow's navigation ({@link JalveVexFlowCoordinator}, which the onboarding hands its CV
 * calls to too) and the empty parsed-resume screen's view model ({@link ViewModels}) with its key
 * ({@link Keys}).
 */
@Module
public abstract class ResumeReviewEmptyModule {
  private ResumeReviewEmptyModule() {}

  @Provides
  static JalveVexFlow jalveVexFlow(NavigationStream navigationStream, EventRelay appEventStream,
      Provider<DocCaptureFlowHelper> docCaptureFlowHelper, ObdeRaFactory.Dependencies cellBuilderDependencies,
      DeepLinkFactory deepLinkFactory,
      CommonAppPreferences commonAppPreferences, ConsentPreferences commonDevicePreferences,
      OnBoardingTracker onBoardingTracker, GetRouterAfterOnboardingUseCase getRouterAfterOnboardingUseCase) {
    ResumeReviewSuccessDialog.Factory resumeReviewSuccessDialogFactory = hasSkipped -> new ResumeReviewSuccessDialog(
        hasSkipped, new ConcreteCellListBuilder(cellBuilderDependencies), cellBuilderDependencies.getTextSource());
    return new JalveVexFlowCoordinator(navigationStream, appEventStream, docCaptureFlowHelper,
        resumeReviewSuccessDialogFactory, deepLinkFactory, commonAppPreferences, commonDevicePreferences,
        onBoardingTracker, getRouterAfterOnboardingUseCase);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(JalveVexViewModel.class)
    @HiltViewModelMap
    static ViewModel jalveVexViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, JalveVexFlow flowNavigator, UsageTracker usageTracker,
        ObdeRaFactory.Dependencies cellBuilderDependencies) {
      return new JalveVexViewModel(savedStateHandle, uiEventStreamFactory, flowNavigator,
          new UsageJalveVexTracker(usageTracker), new PageBuilder(cellBuilderDependencies));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JalveVexViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jalveVexViewModel() {
      return true;
    }
  }
}
