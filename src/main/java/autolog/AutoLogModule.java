package autolog;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth3.SessionRefresher;
import app.auth3.SetLocaleUseCaseImpl;
import app.feature.scope.SetLocaleUseCase;
import app.marker.RefreshConfigUseCase;
import app.marker.RefreshWorkerUseCase;
import app.repository.UserRepository;
import app.tracking.UsageTracker;
import app.usecase2.AppTokenRequests;
import app.usecase2.GdprResetRequests;
import com.soldania.core.data.model.system.AppFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.locale.LocaleHelper;
import com.soldania.preference.CommonAppPreferences;
import datasource.SystemDataSource;
import feedback.message.UserMessenger;
import kotlin.Unit;
import navigation.worker.Navigator;
import scope.FeatureScope;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the auto-login screen needs: its view model, which opens the link's session
 * (SessionRefresher: sign out, take the link's country or review app locale, then load the user,
 * the app features, the config and the worker) only in a build that is not a release one.
 */
@Module
public abstract class AutoLogModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /** A release build is one the system does not mark debuggable. */
    @Provides
    @IntoMap
    @ClassKey(AutoLogViewModel.class)
    @HiltViewModelMap
    static ViewModel autoLogViewModel(
        SavedStateHandle savedStateHandle,
        @ApplicationContext Context context,
        AppTokenRequests autoLogUseCase,
        UserMessenger headsUpStream,
        Navigator navigator) {
      boolean isRelease = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
      return new AutoLogViewModel(savedStateHandle, isRelease, autoLogUseCase, headsUpStream, navigator);
    }

    @Provides
    static AppTokenRequests autoLogUseCase(
        GdprResetRequests signOutUseCase,
        RefreshWorkerUseCase refreshWorkerUseCase,
        RefreshConfigUseCase refreshConfigUseCase,
        FeatureScope<Unit, AppFeatures> refreshAppFeatureUseCase,
        UsageTracker usageTracker,
        CommonAppPreferences commonAppPreferences,
        UserRepository userRepository,
        LocaleHelper localeHelper,
        SetLocaleUseCase setSoldaniaLocaleUseCase,
        SystemDataSource systemDataSource) {
      return new SessionRefresher(signOutUseCase, refreshWorkerUseCase, refreshConfigUseCase,
          refreshAppFeatureUseCase, usageTracker, commonAppPreferences, userRepository, localeHelper,
          setSoldaniaLocaleUseCase, systemDataSource);
    }

    @Provides
    static SetLocaleUseCase setLocaleUseCase(LocaleHelper localeHelper, NavigationStream navigationStream) {
      return new SetLocaleUseCaseImpl(localeHelper, navigationStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AutoLogViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean autoLogViewModel() {
      return true;
    }
  }
}
