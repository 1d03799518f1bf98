package app.auth.inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Locale;

import app.auth.resetpassword.ResetPasswordPageBuilder;
import app.auth.resetpassword.ResetPasswordViewModel;
import app.auth3.EmailSignInTrackedUseCase;
import app.auth3.EmailSignInUseCase;
import app.consent.SetGDPRConsentCCFUseCase;
import app.cell3.StemCellFactory;
import app.domain.params.MarkerH;
import app.flows.ShareEmailUseCase;
import app.jalvevex.events.EventRelay;
import app.language.SetWorkerLanguageUseCase;
import app.marker.RefreshWorkerUseCase;
import app.preferences.VerificationPreferences;
import app.repository.UserRepository;
import app.usecase2.GdprResetRequests;
import app.usecase2.PasswordLoginRequests;
import app.usecase2.Signature;
import app.usecase2.VerifyHandler;
import app.validation.EmailValidator;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.data.model.system.AppFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.AuthTracker;
import com.soldania.feature.auth.android.dialog.CredentialsIncorrectDialog;
import com.soldania.feature.auth.android.dialog.NoAccountWithEmailDialog;
import com.soldania.feature.auth.android.dialog.ResetPasswordSentConfirmationDialog;
import com.soldania.feature.locale.LocaleHelper;
import com.soldania.preference.CommonAppPreferences;
import feedback.message.UserMessenger;
import kotlin.Unit;
import navigation.worker.Navigator;
import scope.FeatureScope;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the sign-in screens need: the password sign-in view model (auth.signin.SignInViewModel)
 * with its e-mail sign-in use cases (log-in, app features, worker language, GDPR consents, then the
 * worker), the forgotten-password view model, and the password-reset request they send. The app
 * features refresh, worker language, GDPR consents and verification preferences are in
 * AuthStepsModule (the sign-up runs the same steps).
 */
@Module
public abstract class SignInModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(auth.signin.SignInViewModel.class)
    @HiltViewModelMap
    static ViewModel signInPasswordViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        ProfileViewModel authDataHolder,
        UserMessenger headsUpStream,
        Signature signInEmailWorkerUseCase,
        CredentialsIncorrectDialog credentialsIncorrectDialog,
        Navigator navigator,
        NavigationStream navigationStream,
        AuthTracker.SignInTracker signInTracker) {
      return new auth.signin.SignInViewModel(savedStateHandle, uiEventStreamFactory, authDataHolder,
          headsUpStream, signInEmailWorkerUseCase, credentialsIncorrectDialog, navigator, navigationStream,
          signInTracker);
    }

    /** The forgotten-password screen's view model: e-mails are checked with the app's EmailValidator. */
    @Provides
    @IntoMap
    @ClassKey(ResetPasswordViewModel.class)
    @HiltViewModelMap
    static ViewModel resetPasswordViewModel(
        ProfileViewModel authDataHolder,
        UserMessenger headsUpStream,
        EventRelay.Factory uiEventStreamFactory,
        VerificationPreferences authPreferences,
        SoldaniaConfig config,
        StemCellFactory.Dependencies cellBuilderDependencies,
        VerifyHandler requestPasswordResetUseCase,
        MarkerH openMailboxUseCase,
        NoAccountWithEmailDialog.NoAccountWithEmailFactory noAccountDialogFactory,
        ResetPasswordSentConfirmationDialog.ResetPasswordSentFactory confirmationDialogFactory,
        NavigationStream navigationStream,
        AuthTracker.SignInTracker signInTracker) {
      return new ResetPasswordViewModel(authDataHolder, headsUpStream, uiEventStreamFactory, authPreferences,
          config, new EmailValidator(), new ResetPasswordPageBuilder(cellBuilderDependencies),
          requestPasswordResetUseCase, openMailboxUseCase, noAccountDialogFactory, confirmationDialogFactory,
          navigationStream, signInTracker);
    }

    /** Opening the mailbox opens the device's e-mail app (ShareEmailUseCase). */
    @Provides
    static MarkerH openMailboxUseCase(NavigationStream navigationStream) {
      ShareEmailUseCase shareEmailUseCase = new ShareEmailUseCase(navigationStream);
      return param -> shareEmailUseCase.invoke(Unit.INSTANCE);
    }

    @Provides
    static Signature signInEmailWorkerUseCase(
        PasswordLoginRequests signInEmailUseCase,
        RefreshWorkerUseCase refreshWorkerUseCase,
        SetGDPRConsentCCFUseCase setGDPRConsentCCFUseCase,
        GdprResetRequests signOutUseCase,
        CommonAppPreferences commonAppPreferences,
        AuthTracker.SignInTracker signInTracker) {
      return new EmailSignInTrackedUseCase(signInEmailUseCase, refreshWorkerUseCase, setGDPRConsentCCFUseCase,
          signOutUseCase, commonAppPreferences, signInTracker);
    }

    /** The worker's language is set to the app's current locale once signed in. */
    @Provides
    static PasswordLoginRequests signInEmailUseCase(
        UserRepository userRepository,
        FeatureScope<Unit, AppFeatures> refreshAppFeatureUseCase,
        SetWorkerLanguageUseCase setWorkerLanguageUseCase,
        LocaleHelper localeHelper) {
      return new EmailSignInUseCase(userRepository, refreshAppFeatureUseCase, setWorkerLanguageUseCase,
          localeHelper.getLocale());
    }

    /** Asks the server to send a password-reset e-mail to the given address. */
    @Provides
    static VerifyHandler requestPasswordResetUseCase(UserRepository userRepository) {
      return userRepository::requestPasswordReset;
    }
  }

  /** On the activity component: the keys of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(auth.signin.SignInViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean signInPasswordViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(ResetPasswordViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean resetPasswordViewModel() {
      return true;
    }
  }
}
