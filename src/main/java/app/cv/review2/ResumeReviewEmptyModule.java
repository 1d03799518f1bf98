/*
 * Provides the CV review flow navigator and the CvReviewViewModel map entries that Hilt's
 * view-model factory reads. cvReviewFlow wraps a CvReviewFlowCoordinator around the navigation,
 * event and preference objects and a success-dialog factory. The view model provider then receives
 * that flow as flowNavigator. The ViewModels and Keys entries use the same CvReviewViewModel class
 * key, and that key is how the two maps are paired.
 */
package app.cv.review2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.CvReviewFlow;
import app.jalvevex.flow.CvReviewFlowCoordinator;
import app.jalvevex.nav.UsageCvReviewTracker;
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
 * The CV review flow's navigation ({@link CvReviewFlowCoordinator}, which the onboarding hands its CV
 * calls to too) and the empty parsed-resume screen's view model ({@link ViewModels}) with its key
 * ({@link Keys}).
 */
@Module
public abstract class ResumeReviewEmptyModule {
  /**
   * Only the static provider methods are used, so the module itself is never instantiated.
   */
  private ResumeReviewEmptyModule() {}

  /**
   * With no scope annotation, Dagger calls this for every injection of CvReviewFlow, so each view
   * model gets its own coordinator.
   */
  @Provides
  static CvReviewFlow cvReviewFlow(NavigationStream navigationStream, EventRelay appEventStream,
      Provider<DocCaptureFlowHelper> docCaptureFlowHelper, StemCellFactory.Dependencies cellBuilderDependencies,
      DeepLinkFactory deepLinkFactory,
      CommonAppPreferences commonAppPreferences, ConsentPreferences commonDevicePreferences,
      OnBoardingTracker onBoardingTracker, GetRouterAfterOnboardingUseCase getRouterAfterOnboardingUseCase) {
    // Each call of the factory builds a new dialog for the given hasSkipped flag. It gives that
    // dialog a fresh ConcreteCellListBuilder and the text source, both taken from the same cell
    // dependencies.
    ResumeReviewSuccessDialog.Factory resumeReviewSuccessDialogFactory = hasSkipped -> new ResumeReviewSuccessDialog(
        hasSkipped, new ConcreteCellListBuilder(cellBuilderDependencies), cellBuilderDependencies.getTextSource());
    return new CvReviewFlowCoordinator(navigationStream, appEventStream, docCaptureFlowHelper,
        resumeReviewSuccessDialogFactory, deepLinkFactory, commonAppPreferences, commonDevicePreferences,
        onBoardingTracker, getRouterAfterOnboardingUseCase);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CvReviewViewModel.class)
    @HiltViewModelMap
    static ViewModel cvReviewViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, CvReviewFlow flowNavigator, UsageTracker usageTracker,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // The usage tracker is wrapped and the PageBuilder created per view model, so neither is
      // shared between screens.
      return new CvReviewViewModel(savedStateHandle, uiEventStreamFactory, flowNavigator,
          new UsageCvReviewTracker(usageTracker), new PageBuilder(cellBuilderDependencies));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must use the same class key as the ViewModels entry; without it Hilt's factory would not
     * pick up CvReviewViewModel as one of its view models.
     */
    @Provides
    @IntoMap
    @ClassKey(CvReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cvReviewViewModel() {
      return true;
    }
  }
}
