/*
 * Each provider in ViewModels returns a lambda. The lambda captures the injected page builder,
 * trackers and config builder, and creates a new dialog on each call from the values the caller
 * passes: route, email, phone, action or error message. None of the providers has a scope, so each
 * injection gets a new config builder and tracker. A factory keeps the one config builder it was
 * given and hands it to every dialog it creates.
 */
package app.auth.inject;

import app.cell3.StemCellFactory;
import app.tracking.UsageTracker;
import app.tracking.auth.SignInTracker;
import com.soldania.feature.analytics.feature.AuthTracker;
import com.soldania.feature.auth.android.dialog.AccountAlreadyExistsDialog;
import com.soldania.feature.auth.android.dialog.AccountDeduplicateWorkerDialog;
import com.soldania.feature.auth.android.dialog.DeduplicationLeaveConfirmDialog;
import com.soldania.feature.auth.android.dialog.EmailCtaPageBuilder;
import com.soldania.feature.auth.android.dialog.ErrorPageBuilder;
import com.soldania.feature.auth.android.dialog.NoAccountWithEmailDialog;
import com.soldania.feature.auth.android.dialog.OnboardingPageBuilder;
import com.soldania.feature.auth.android.dialog.PasswordPolicyDialog;
import com.soldania.feature.auth.android.dialog.ResetPasswordSentConfirmationDialog;
import com.soldania.feature.auth.android.dialog.ResetPasswordSentPageBuilder;
import com.soldania.feature.auth.android.dialog.SecondaryCtaPageBuilder;
import com.soldania.feature.auth.android.dialog.SignUpCheckEmailDialog;
import com.soldania.feature.auth.android.dialog.SignUpCheckEmailPageBuilder;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import showcase.di.DocCaptureCellFactory;
import text.TextSource;

import dagger.Module;
import dagger.Provides;

/**
 * What the auth dialogs (com.soldania.feature.auth.android.dialog) need: the showcase page-config
 * builder and the sign-in tracker app-wide, and on the view-model component (the view models create
 * the dialogs) the dialogs' factories, each giving a dialog its page builder, trackers and the
 * values it is created with.
 */
@Module
public abstract class AuthDialogModule {

  @Provides
  static ShowcasePageConfig.ShowcasePageConfigBuilder showcasePageConfigBuilder(
      StemCellFactory.Dependencies dependencies) {
    // The StemCellFactory dependencies are wrapped in a new DocCaptureCellFactory, which is passed
    // to the builder's constructor.
    return new ShowcasePageConfig.ShowcasePageConfigBuilder(new DocCaptureCellFactory(dependencies));
  }

  @Provides
  static AuthTracker.SignInTracker signInTracker(UsageTracker usageTracker) {
    // Binds the AuthTracker.SignInTracker interface to SignInTracker, built over the injected
    // UsageTracker. The sign-in dialogs below take this binding.
    return new SignInTracker(usageTracker);
  }

  /** On the view-model component: the sign-up tracker the de-duplication dialogs take is bound there. */
  @Module
  public abstract static class ViewModels {
    @Provides
    static AccountAlreadyExistsDialog.Factory accountAlreadyExistsDialogFactory(
        OnboardingPageBuilder pageBuilder,
        TextSource textSource,
        AuthTracker authTracker,
        ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder) {
      // The caller supplies only the route, which goes last. This dialog takes the general
      // AuthTracker rather than the sign-in or sign-up tracker.
      return route -> new AccountAlreadyExistsDialog(pageBuilder, textSource, authTracker, configBuilder, route);
    }

    @Provides
    static AccountDeduplicateWorkerDialog.AccountDeduplicateFactory accountDeduplicateFactory(
        SecondaryCtaPageBuilder pageBuilder,
        AuthTracker.SignUpTracker signUpTracker,
        ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
        TextSource textSource) {
      // The lambda receives (action, email, phone), but the constructor takes email, phone, action
      // at the end. If either order changes, this mapping must change with it.
      return (action, email, phone) -> new AccountDeduplicateWorkerDialog(
          pageBuilder, signUpTracker, configBuilder, textSource, email, phone, action);
    }

    @Provides
    static DeduplicationLeaveConfirmDialog.LeaveConfirmFactory leaveConfirmFactory(
        AuthTracker.SignUpTracker signUpTracker) {
      // Takes only the isEmail flag and the sign-up tracker. It is the one dialog here with no
      // page builder, config builder or text source.
      return isEmail -> new DeduplicationLeaveConfirmDialog(isEmail, signUpTracker);
    }

    @Provides
    static NoAccountWithEmailDialog.NoAccountWithEmailFactory noAccountWithEmailFactory(
        EmailCtaPageBuilder pageBuilder,
        AuthTracker.SignInTracker signInTracker,
        ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder) {
      // Uses the sign-in tracker; the email is the only value the caller supplies.
      return email -> new NoAccountWithEmailDialog(pageBuilder, signInTracker, configBuilder, email);
    }

    @Provides
    static PasswordPolicyDialog.PasswordPolicyFactory passwordPolicyFactory(
        ErrorPageBuilder pageBuilder, ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder) {
      // Takes no tracker. The caller's error message is the dialog's only runtime value.
      return errorMessage -> new PasswordPolicyDialog(pageBuilder, configBuilder, errorMessage);
    }

    @Provides
    static ResetPasswordSentConfirmationDialog.ResetPasswordSentFactory resetPasswordSentFactory(
        ResetPasswordSentPageBuilder pageBuilder,
        AuthTracker.SignInTracker signInTracker,
        ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder) {
      // Like the no-account dialog, it gets the sign-in tracker and takes only the caller's email.
      return email -> new ResetPasswordSentConfirmationDialog(pageBuilder, signInTracker, configBuilder, email);
    }

    @Provides
    static SignUpCheckEmailDialog.SignUpCheckEmailFactory signUpCheckEmailFactory(
        SignUpCheckEmailPageBuilder pageBuilder, ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder) {
      // Takes no tracker and no text source, only the page builder, the config builder and the
      // email.
      return email -> new SignUpCheckEmailDialog(pageBuilder, configBuilder, email);
    }
  }
}
