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
import app.tracking2.AlriDorTrackerImpl;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import mission.alridor.AlriDorQuizPresenter;
import training.navigation.TrainingNavigator;
import viewmodels.FragmentViewModels;
import viewmodels.ViewModelAccessor;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The security-training quiz (route {@code alridor/quiz}, AlriDorQuizFragment, over its "alriDor"
 * argument): its view model ({@link ViewModels}, {@link Keys}) and the quiz page's web client, which
 * hands the answers it catches to that view model's events ({@link Fragments}); then the answer
 * being sent (AlriDorQuizSendAnswerProgressFragment, over its "quizId" and "quizAnswer" arguments).
 */
@Module
public abstract class AlriDorQuizModule {
  private AlriDorQuizModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AlriDorQuizViewModel.class)
    @HiltViewModelMap
    static ViewModel alriDorQuizViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, NavigationStream navigationStream,
        UsageTracker usageTracker, DeepLinkFactory deepLinkFactory) {
      return new AlriDorQuizViewModel(savedStateHandle.get("alriDor"), uiEventStreamFactory,
          navigationStream, new AlriDorTrackerImpl(usageTracker),
          new TrainingNavigator(deepLinkFactory, navigationStream));
    }

    @Provides
    @IntoMap
    @ClassKey(AlriDorQuizPresenter.class)
    @HiltViewModelMap
    static ViewModel alriDorQuizPresenter(SavedStateHandle savedStateHandle, UsageTracker usageTracker,
        MissionDataSource missionDataSource, EventRelay appEventStream, UserMessenger userMessenger,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      return new AlriDorQuizPresenter(savedStateHandle.get("quizId"), savedStateHandle.get("quizAnswer"),
          new AlriDorTrackerImpl(usageTracker), missionDataSource, appEventStream, userMessenger,
          new TrainingNavigator(deepLinkFactory, navigationStream), navigationStream,
          new TitleStemPage(cellBuilderDependencies));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AlriDorQuizViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean alriDorQuizViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(AlriDorQuizPresenter.class)
    @HiltViewModelMap.KeySet
    static boolean alriDorQuizPresenter() {
      return true;
    }
  }

  @Module
  public abstract static class Fragments {
    @Provides
    static WebViewClient alriDorWebViewClient(Fragment fragment, ViewModelProvider.Factory viewModelFactory) {
      return new AlriDorWebViewClient(ViewModelAccessor.INSTANCE.stateOf(
          FragmentViewModels.Companion.obtainViewModel(viewModelFactory, fragment)));
    }
  }
}
