/*
 * Wires the security-training quiz into Hilt. ViewModels builds the quiz view model and the answer
 * presenter from saved-state arguments and injected services, Keys registers the same two classes
 * in the view-model key set, and Fragments supplies the fragment's web client. Each provider
 * builds its own SecurityTrainingTrackerImpl and TrainingNavigator, so no tracker or navigator
 * object is shared between the two view models.
 */
package alridor;

import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.showcase.title.TitleStemPage;
import app.tracking.UsageTracker;
import app.tracking2.SecurityTrainingTrackerImpl;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import mission.alridor.SecurityTrainingQuizPresenter;
import training.navigation.TrainingNavigator;
import viewmodels.FragmentViewModels;
import viewmodels.ViewModelAccessor;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The security-training quiz (route {@code alridor/quiz}, SecurityTrainingQuizFragment, over its "alriDor"
 * argument): its view model ({@link ViewModels}, {@link Keys}) and the quiz page's web client, which
 * hands the answers it catches to that view model's events ({@link Fragments}); then the answer
 * being sent (SecurityTrainingQuizSendAnswerProgressFragment, over its "quizId" and "quizAnswer" arguments).
 */
@Module
public abstract class SecurityTrainingQuizModule {
  /**
   * The class only holds the nested modules and is never instantiated.
   */
  private SecurityTrainingQuizModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingQuizViewModel.class)
    @HiltViewModelMap
    static ViewModel securityTrainingQuizViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, NavigationStream navigationStream,
        UsageTracker usageTracker, DeepLinkFactory deepLinkFactory) {
      // A missing "alriDor" argument gives null, on which the view model posts a back event right
      // away.
      return new SecurityTrainingQuizViewModel(savedStateHandle.get("alriDor"), uiEventStreamFactory,
          navigationStream, new SecurityTrainingTrackerImpl(usageTracker),
          new TrainingNavigator(deepLinkFactory, navigationStream));
    }

    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingQuizPresenter.class)
    @HiltViewModelMap
    static ViewModel securityTrainingQuizPresenter(SavedStateHandle savedStateHandle, UsageTracker usageTracker,
        MissionDataSource missionDataSource, EventRelay appEventStream, UserMessenger userMessenger,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // The quiz id and answer come straight from the saved state. The presenter also gets a fresh
      // TitleStemPage built from the injected cell-builder dependencies.
      return new SecurityTrainingQuizPresenter(savedStateHandle.get("quizId"), savedStateHandle.get("quizAnswer"),
          new SecurityTrainingTrackerImpl(usageTracker), missionDataSource, appEventStream, userMessenger,
          new TrainingNavigator(deepLinkFactory, navigationStream), navigationStream,
          new TitleStemPage(cellBuilderDependencies));
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Pairs with the provider of the same class in ViewModels, so a class added there needs an
     * entry here too.
     */
    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingQuizViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean securityTrainingQuizViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingQuizPresenter.class)
    @HiltViewModelMap.KeySet
    static boolean securityTrainingQuizPresenter() {
      return true;
    }
  }

  @Module
  public abstract static class Fragments {
    @Provides
    static WebViewClient securityTrainingWebViewClient(Fragment fragment, ViewModelProvider.Factory viewModelFactory) {
      // The view model is obtained for the injected fragment through the injected factory, and
      // only its state, as ViewModelAccessor exposes it, reaches the client.
      return new SecurityTrainingWebViewClient(ViewModelAccessor.INSTANCE.stateOf(
          FragmentViewModels.Companion.obtainViewModel(viewModelFactory, fragment)));
    }
  }
}
