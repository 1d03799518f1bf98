/*
 * Gives the code verification screen its view model and everything the view model calls. That is
 * an SMS code reader bound with @Binds, two use cases over WorkerDataSource and
 * VerificationPreferences, a validator over the user and worker stores, the notice texts and a
 * progress dialog. Every use case reaches the view model through an interface type, and the
 * parameter names say what the view model uses it for. Keys lists the view model's class in the
 * activity's key set, matching the map key in ViewModels.
 */
package app.account.verification;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.inject.StringResourceProvider;
import app.jalvevex.events.EventRelay;
import app.marker.RefreshWorkerUseCase;
import app.preferences.VerificationPreferences;
import app.repository.UserRepository;
import app.tracking.UsageTracker;
import app.usecase2.ByteSigner;
import app.usecase2.DeleteUserAndSignOutUseCase;
import app.usecase2.KeyProvider;
import app.usecase2.SignatureAlgorithm;
import app.usecase2.VerificationRequests;
import app.worker.AuthWorkerRefresher;
import app.worker.RecordSyncTime;
import app.worker.ResetRegenerationCooldown;
import app.worker.SmsRetrieverStarter;
import com.soldania.android.dialog.base.RequestProgressDialog;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.AuthTracker;
import com.soldania.feature.auth.android.dialog.DeduplicationLeaveConfirmDialog;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import navigation.worker.Navigator;
import text.TextSource;

import dagger.Binds;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The account verification step (AccountVerificationFragment): its view model
 * (CodeVerificationViewModel) with the SMS code reader (SmsRetrieverStarter), the resend cooldown
 * reset (ResetRegenerationCooldown), the resend (RecordSyncTime), the code check that signs the
 * worker in (AuthWorkerRefresher) and the texts of its notices.
 */
@Module
public abstract class AccountVerificationModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /**
     * No provider here is scoped, so each new view model gets its own use cases, texts and dialog
     * from the methods below. The sixteen arguments go to the constructor in its parameter order.
     */
    @Provides
    @IntoMap
    @ClassKey(CodeVerificationViewModel.class)
    @HiltViewModelMap
    static ViewModel codeVerificationViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        KeyProvider retrieveSmsVerificationCodeUseCase,
        ByteSigner canRegenerateVerificationCodeUseCase,
        UserMessenger headsUpStream,
        ScreenText textSource,
        VerificationPreferences authPreferences,
        SoldaniaConfig config,
        SignatureAlgorithm resendCodeUseCase,
        VerificationRequests validateCodeUseCase,
        DeleteUserAndSignOutUseCase deleteWorkerUseCase,
        RequestProgressDialog progressDialog,
        Navigator navigator,
        NavigationStream navigationStream,
        AuthTracker.SignUpTracker signUpTracker,
        DeduplicationLeaveConfirmDialog.LeaveConfirmFactory deduplicationLeaveConfirmDialogFactory) {
      return new CodeVerificationViewModel(savedStateHandle, uiEventStreamFactory, retrieveSmsVerificationCodeUseCase,
          canRegenerateVerificationCodeUseCase, headsUpStream, textSource, authPreferences, config, resendCodeUseCase,
          validateCodeUseCase, deleteWorkerUseCase, progressDialog, navigator, navigationStream, signUpTracker,
          deduplicationLeaveConfirmDialogFactory);
    }

    @Binds
    abstract KeyProvider retrieveSmsVerificationCodeUseCase(SmsRetrieverStarter useCase);

    /**
     * Takes the same two inputs as resendCodeUseCase. Each call builds a new
     * ResetRegenerationCooldown.
     */
    @Provides
    static ByteSigner canRegenerateVerificationCodeUseCase(
        WorkerDataSource workerRepository, VerificationPreferences authPreferences) {
      return new ResetRegenerationCooldown(workerRepository, authPreferences);
    }

    /**
     * Same inputs as the cooldown provider above; each call builds a new RecordSyncTime.
     */
    @Provides
    static SignatureAlgorithm resendCodeUseCase(
        WorkerDataSource workerRepository, VerificationPreferences authPreferences) {
      return new RecordSyncTime(workerRepository, authPreferences);
    }

    /**
     * The validator gets both the general UsageTracker and the sign-up tracker, besides the user
     * and worker stores and the worker refresh.
     */
    @Provides
    static VerificationRequests validateCodeUseCase(
        UserRepository userRepository,
        WorkerDataSource workerRepository,
        RefreshWorkerUseCase refreshWorkerUseCase,
        UsageTracker usageTracker,
        AuthTracker.SignUpTracker signUpTracker) {
      return new AuthWorkerRefresher(userRepository, workerRepository, refreshWorkerUseCase, usageTracker, signUpTracker);
    }

    /**
     * The config is passed as a Lazy, so StringResourceProvider resolves it on the first get and
     * not when the texts object is built.
     */
    @Provides
    static ScreenText screenText(TextSource textSource, Lazy<SoldaniaConfig> config) {
      return new StringResourceProvider(textSource, config);
    }

    /**
     * Unscoped: each view model gets its own dialog instance.
     */
    @Provides
    static RequestProgressDialog requestProgressDialog() {
      return new RequestProgressDialog();
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Only the key's presence counts. It must name the same class as the ViewModels map entry, or
     * Hilt does not expose that view model.
     */
    @Provides
    @IntoMap
    @ClassKey(CodeVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean codeVerificationViewModel() {
      return true;
    }
  }
}
