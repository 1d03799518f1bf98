package app.auth.resetpassword

import androidx.lifecycle.LiveData
import app.auth.inject.ProfileViewModel
import app.auth.resetpassword.event.OpenMailboxEvent
import app.auth.resetpassword.event.ResendEvent
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.disposables.disposalConsumer
import app.domain.params.MarkerH
import app.functional.BooleanFunctions
import app.preferences.VerificationPreferences
import app.reactive.flowable
import app.reactive.toLiveData
import app.ui.row.DsBlocCell
import app.usecase2.VerifyHandler
import app.validation.AnswerCheck
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.android.dialog.NoAccountWithEmailDialog
import com.soldania.feature.auth.android.dialog.ResetPasswordSentConfirmationDialog
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import Or.a
import Or.i
import java.util.Optional
import java.util.concurrent.TimeUnit

class ResetPasswordViewModel(
    val authDataHolder: ProfileViewModel,
    private val headsUpStream: UserMessenger,
    uiEventStreamFactory: EventRelay.Factory,
    private val authPreferences: VerificationPreferences,
    private val config: SoldaniaConfig,
    private val emailSyntaxValidator: AnswerCheck,
    private val pageBuilder: ResetPasswordPageBuilder,
    private val requestPasswordResetUseCase: VerifyHandler,
    private val openMailboxUseCase: MarkerH,
    private val noAccountDialogFactory: NoAccountWithEmailDialog.NoAccountWithEmailFactory,
    private val confirmationDialogFactory: ResetPasswordSentConfirmationDialog.ResetPasswordSentFactory,
    private val navigationStream: NavigationStream,
    private val signInTracker: AuthTracker.AuthSignUpTracker
) : StateViewModel(SubmitUiModel(12583936)) {

    val uiEventStream = uiEventStreamFactory.create()

    // This is a timestamp of the last attempt, used to track cooldowns.
    private val attemptTimestamps: Ur.d_2<Long> = Ur.a_2.q1(authPreferences.parseRecentAttempts().maxOrNull() ?: 0L)

    /**
     * With no stored attempt the timestamp is 0, so the elapsed time is huge and the cooldown
     * reads 0 at once.
     */
    private val cooldownStream: wr.k_2<Long> = attemptTimestamps.S0 { lastAttemptTimestamp ->
        val unit = TimeUnit.SECONDS
        val throttlePeriodMillis = unit.toMillis(config.sensitiveRequestThrottle)
        return@S0 wr.k_2.f0(1L, unit)
            .L0(0L)
            .h0 {
                // Seconds left until a new request is allowed.
                val elapsedMillis = System.currentTimeMillis() - lastAttemptTimestamp
                // Clamped so an expired cooldown reads 0, not negative; e.g. 60 s throttle and 45
                // 500 ms elapsed leave 14 500 ms, shown as 14.
                val remainingMillis = (throttlePeriodMillis - elapsedMillis).coerceAtLeast(0L)
                return@h0 remainingMillis / 1000
            }
    }.A0(1).n1(1, disposalConsumer(disposables))

    val cooldownLiveData: LiveData<Long> by lazy(LazyThreadSafetyMode.NONE) {
        cooldownStream.toLiveData()
    }

    private val attemptsStream: wr.k_2<Optional<DsBlocCell>> = attemptTimestamps.S0 {
        wr.k_2.f0(1L, TimeUnit.MINUTES)
            .L0(0L)
            .S0 {
                // Stored attempts are re-read each time, so those older than
                // resetPasswordTooltipDelay minutes drop out without a new event.
                val recentAttemptsSize = authPreferences.parseRecentAttempts().size
                return@S0 wr.k_2.g0(
                    if (recentAttemptsSize >= config.resetPasswordTooltipCount) {
                        Optional.of(buildCell(recentAttemptsSize))
                    } else {
                        Optional.empty()
                    }
                )
            }
    }.A0(1).n1(1, disposalConsumer(disposables))

    val attemptsLiveData: LiveData<Optional<DsBlocCell>> by lazy(LazyThreadSafetyMode.NONE) {
        attemptsStream.toLiveData()
    }

    private fun buildCell(nbTries: Int): DsBlocCell {
        return pageBuilder.buildCell {
            buildAttemptTooltip(nbTries, config.resetPasswordTooltipDelay, config.contactEmail)
        }
    }

    init {
        observeFormState()
        observeEvents()
        signInTracker.trackScreenViewed()
    }

    private fun observeFormState() {
        val formValido = authDataHolder.emailField
            .flowable()
            .h0(emailSyntaxValidator.isValid)
        // Bit 4096 holds whether the e-mail is syntactically valid; ValidStateMapper reads it
        // back.
        bindState(formValido, 4096)

        val validStateStream = stateStream.h0(ValidStateMapper)
        val resendAvailable = cooldownStream.h0(IsZeroMapper)

        val combinedObservable = wr.k_2.n(validStateStream, resendAvailable, BooleanFunctions.combiner)
        // Bit 512 comes from the valid-and-not-sending flag and the cooldown-over flag through
        // BooleanFunctions.combiner.
        bindState(combinedObservable, 512)
    }

    private fun observeEvents() {
        // Prevent from rapid clicked as events to handle
        uiEventStream.events.U { it is ResendEvent }.V0(500L, TimeUnit.MILLISECONDS).O0 { event ->
            if (event is ResendEvent) {
                requestPasswordReset()
            }
        }.a(disposables)
        // Same 500 ms window as resend, so a double tap opens the mailbox once.
        uiEventStream.events.U { it is OpenMailboxEvent }.V0(500L, TimeUnit.MILLISECONDS).O0 { event ->
            if (event is OpenMailboxEvent) {
                openMailbox()
            }
        }.a(disposables)
    }

    private fun requestPasswordReset() {
        signInTracker.trackResetPasswordRequested()
        // Taken before the request, so the stored attempt is when the user asked, not when the
        // server answered.
        val now = System.currentTimeMillis()
        // A null field sends an empty string.
        val email = authDataHolder.emailField.g().orEmpty()
        requestPasswordResetUseCase(email)
            .O {
                // Stored first so it survives the screen; then attemptTimestamps gets the same
                // value so cooldown and tooltip are recomputed from it.
                authPreferences.recordAttempt(now)
            }
            .O {
                attemptTimestamps.c(now)
            }
            .reportSendingState()
            .i(::displayError, onNext = { showConfirmationDialog() })
            .a(disposables)
    }

    private fun showConfirmationDialog() {
        val email = authDataHolder.emailField.g().orEmpty()
        val dialog = confirmationDialogFactory.create(email)

        navigationStream.postEvent(NavigationEvent.Back.fromDialog(dialog))
    }

    private fun openMailbox() {
        openMailboxUseCase.invokeToObservable()
            .i()
            .a(disposables)
    }

    private fun displayError(exception: Throwable) {
        // 2154: the server knows no account for this e-mail
        if (exception is ServerException && exception.code == 2154) {
            val dialog = noAccountDialogFactory.create(authDataHolder.emailField.g().orEmpty())
            navigationStream.postEvent(NavigationEvent.Back.fromDialog(dialog))
        } else {
            headsUpStream.showError(exception)
        }
    }

    private fun VerificationPreferences.parseRecentAttempts(): List<Long> {
        // Entries older than this window are dropped and unparsable or empty ones skipped, so an
        // empty preference gives an empty list; e.g. 10 minutes is 600 000 ms.
        val fairnessThreshold = TimeUnit.MINUTES.toMillis(config.resetPasswordTooltipDelay)
        return lastResetPasswordRequests
            .split(";")
            .mapNotNull { s -> s.toLongOrNull() }
            .filter { System.currentTimeMillis() - it < fairnessThreshold }
    }

    private fun VerificationPreferences.recordAttempt(recentAttempt: Long) {
        // Only still-recent attempts are kept, so the stored list stays bounded by the window,
        // e.g. "1000;2000".
        lastResetPasswordRequests = (parseRecentAttempts() + recentAttempt)
            .joinToString(";")
    }

    companion object
}
