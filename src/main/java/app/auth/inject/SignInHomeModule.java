/*
 * Provides the sign-in view model and the use cases behind it on Hilt's view-model component, and
 * puts its key in the key set on the activity component. signInHomeViewModel builds the view model
 * by hand. It adds two values it creates itself: the client id read from resources and a new
 * EmailValidator. The Google sign-in use case gets a CredentialManager made from the application
 * context. The social-worker check gets a WorkerDeleter through deleteUserAndSignOutUseCase. The
 * GDPR consent use case and the sign-out requests are each passed to more than one of these
 * objects.
 */
package app.auth.inject;

import android.content.Context;

import androidx.credentials.CredentialManager;
import androidx.lifecycle.ViewModel;

import app.auth.signin.SignInViewModel;
import app.auth3.SocialSignInAction;
import app.auth3.SocialSignInUseCase;
import app.auth3.WorkerDeleter;
import app.consent.HistoryMarker;
import app.consent.SetGDPRConsentCCFUseCase;
import app.contacts.SupportEmailAction;
import app.domain.params.SendEmail;
import app.flows.SendEmailUseCase;
import app.jalvevex.events.EventRelay;
import app.marker.RefreshUserUseCase;
import app.marker.RefreshWorkerUseCase;
import app.repository.UserRepository;
import app.usecase2.DeleteUserAndSignOutUseCase;
import app.usecase2.GdprResetRequests;
import app.usecase2.GoogleSignInRequests;
import app.usecase2.UserLoginRequests;
import app.usecase2.VerifyHandler;
import app.validation.EmailValidator;
import com.soldania.R;
import com.soldania.core.data.model.system.AppFeatures;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.AuthTracker;
import com.soldania.feature.auth.android.dialog.AccountAlreadyExistsDialog;
import com.soldania.feature.auth.android.dialog.ResetPasswordSentConfirmationDialog;
import com.soldania.feature.auth.android.dialog.SignUpCheckEmailDialog;
import com.soldania.preference.CommonAppPreferences;
import datasource.WorkerDataSource;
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
 * What the sign-in home needs: its view model (app.auth.signin.SignInViewModel) with the Google
 * sign-in (the credential manager's Google id token, then the server's social log-in), the social
 * worker check, the support e-mail and the password-reset request.
 */
@Module
public abstract class SignInHomeModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /** The Google server client id is the app's default_web_client_id (what google-services generates). */
    @Provides
    @IntoMap
    @ClassKey(SignInViewModel.class)
    @HiltViewModelMap
    static ViewModel signInHomeViewModel(
        @ApplicationContext Context context,
        ProfileViewModel authDataHolder,
        UserMessenger headsUpStream,
        EventRelay.Factory uiEventStreamFactory,
        GoogleSignInRequests signInGoogleUseCase,
        UserLoginRequests ensureSocialUserValidWorkerUseCase,
        HistoryMarker sendContactEmailUseCase,
        WorkerDataSource workerDataSource,
        Navigator navigator,
        EnabledFeatures enabledFeatures,
        NavigationStream navigationStream,
        AccountAlreadyExistsDialog.Factory accountAlreadyExistsDialogFactory,
        SignUpCheckEmailDialog.SignUpCheckEmailFactory signUpCheckEmailDialogFactory,
        AuthTracker authTracker,
        VerifyHandler requestPasswordResetUseCase,
        ResetPasswordSentConfirmationDialog.ResetPasswordSentFactory confirmationDialogFactory) {
      // The arguments follow SignInViewModel's constructor, not this method's parameter order. The
      // client id goes second, and the new EmailValidator sits between workerDataSource and
      // navigator. Reordering either list means checking each position by type.
      return new SignInViewModel(authDataHolder, context.getString(R.string.default_web_client_id), headsUpStream,
          uiEventStreamFactory, signInGoogleUseCase, ensureSocialUserValidWorkerUseCase, sendContactEmailUseCase,
          workerDataSource, new EmailValidator(), navigator, enabledFeatures, navigationStream,
          accountAlreadyExistsDialogFactory, signUpCheckEmailDialogFactory, authTracker, requestPasswordResetUseCase,
          confirmationDialogFactory);
    }

    @Provides
    static GoogleSignInRequests signInGoogleUseCase(
        @ApplicationContext Context context,
        UserRepository userRepository,
        FeatureScope<Unit, AppFeatures> refreshAppFeatureUseCase,
        RefreshUserUseCase refreshUserUseCase,
        WorkerDataSource workerRepository,
        SetGDPRConsentCCFUseCase setGDPRConsentCCFUseCase) {
      // CredentialManager.create runs on every provision, so each SocialSignInAction gets its own
      // manager, built from the application context.
      return new SocialSignInAction(userRepository, refreshAppFeatureUseCase, refreshUserUseCase, workerRepository,
          CredentialManager.create(context), setGDPRConsentCCFUseCase);
    }

    @Provides
    static UserLoginRequests ensureSocialUserValidWorkerUseCase(
        RefreshWorkerUseCase refreshWorkerUseCase,
        DeleteUserAndSignOutUseCase deleteUserAndSignOutUseCase,
        SetGDPRConsentCCFUseCase setGDPRConsentCCFUseCase,
        GdprResetRequests signOutUseCase,
        CommonAppPreferences commonAppPreferences,
        AuthTracker.SignInTracker signInTracker) {
      // Besides the delete-and-sign-out use case, the check receives the same GDPR consent use
      // case as the Google sign-in, plus the sign-out requests, app preferences and the sign-in
      // tracker.
      return new SocialSignInUseCase(refreshWorkerUseCase, deleteUserAndSignOutUseCase, setGDPRConsentCCFUseCase,
          signOutUseCase, commonAppPreferences, signInTracker);
    }

    @Provides
    static DeleteUserAndSignOutUseCase deleteUserAndSignOutUseCase(
        UserRepository userSource,
        WorkerDataSource workerRepository,
        GdprResetRequests signOutUseCase,
        CommonAppPreferences appPreferences) {
      // WorkerDeleter is bound as DeleteUserAndSignOutUseCase. It gets both the user and the
      // worker repositories, plus the sign-out requests it shares with the social check.
      return new WorkerDeleter(userSource, workerRepository, signOutUseCase, appPreferences);
    }

    @Provides
    static HistoryMarker sendContactEmailUseCase(SupportEmailAction action) {
      // Returns the injected SupportEmailAction unchanged, so the view model can ask for it under
      // the HistoryMarker type.
      return action;
    }

    @Provides
    static SendEmail sendEmailUseCase() {
      // Has no dependencies. Each injection of SendEmail gets a new SendEmailUseCase.
      return new SendEmailUseCase();
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SignInViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean signInHomeViewModel() {
      // The value true only marks membership. Hilt matches this entry to the provider in
      // ViewModels through the shared SignInViewModel class key.
      return true;
    }
  }
}
