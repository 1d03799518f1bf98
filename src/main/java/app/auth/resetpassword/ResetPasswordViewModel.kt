/*
 * Drives the forgot-password screen. It sends a reset request for the e-mail held in
 * authDataHolder, shows a confirmation or error dialog, and enforces a cooldown between requests.
 * The times of requests that emitted a result are kept as a ';'-joined list in
 * VerificationPreferences, and the newest one is pushed into attemptTimestamps. That subject feeds
 * two shared streams: cooldownStream counts down the seconds until another request is allowed, and
 * attemptsStream yields a support tooltip once enough recent attempts pile up. UI events from
 * uiEventStream trigger the request or open the mailbox.
 */
package app.auth.resetpassword

import androidx.lifecycle.LiveData
import app.auth.inject.ProfileViewModel
import app.auth.resetpassword.event.OpenMailboxEvent
import app.auth.resetpassword.event.ResendEvent
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import rx.extensions.disposableConsumer
import app.domain.params.MarkerH
import app.preferences.VerificationPreferences
import app.extensions.toFlowable
import app.extensions.toLiveData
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Optional
import java.util.concurrent.TimeUnit

class ResetPasswordViewModel(
    val authDataHolder: ProfileViewModel,
    private val headsUpStream: UserMessenger,
    uiEventStreamFactory: EventRelay.Factory,
    private val authPreferences: VerificationPreferences,
    private val config: SoldaniaConfig,
    private val emailSyntaxValidator: AnswerCheck<String>,
    private val pageBuilder: ResetPasswordPageBuilder,
    private val requestPasswordResetUseCase: VerifyHandler,
    private val openMailboxUseCase: MarkerH,
    private val noAccountDialogFactory: NoAccountWithEmailDialog.NoAccountWithEmailFactory,
    private val confirmationDialogFactory: ResetPasswordSentConfirmationDialog.ResetPasswordSentFactory,
    private val navigationStream: NavigationStream,
    private val signInTracker: AuthTracker.SignInTracker
) : StateViewModel(SubmitUiModel(12583936)) {

    val uiEventStream = uiEventStreamFactory.create()

    // This is a timestamp of the last attempt, used to track cooldowns.
    private val attemptTimestamps: Subject<Long> = BehaviorSubject.createDefault(authPreferences.parseRecentAttempts().maxOrNull() ?: 0L)

    /**
     * Each new attempt timestamp cancels the previous ticker through switchMap and starts a
     * one-second ticker that emits at once, so the countdown restarts right after a request.
     * replay(1) with autoConnect(1) shares one ticker among all subscribers. It starts with the
     * first subscriber and hands late subscribers the latest value.
     */
    private val cooldownStream: Observable<Long> = attemptTimestamps.switchMap { lastAttemptTimestamp ->
        val unit = TimeUnit.SECONDS
        val throttlePeriodMillis = unit.toMillis(config.sensitiveRequestThrottle.toLong())
        return@switchMap Observable.interval(1L, unit)
            .startWithItem(0L)
            .map {
                // Seconds left until a new request is allowed.
                val elapsedMillis = System.currentTimeMillis() - lastAttemptTimestamp
                // Example: with a 60 s throttle and the last attempt 45 000 ms ago, 15 000 ms
                // remain, shown as 15. With a start value of 0 the elapsed time is huge, so the
                // result clamps to 0. Integer division truncates, so 1 500 ms reads as 1.
                val remainingMillis = (throttlePeriodMillis - elapsedMillis).coerceAtLeast(0L)
                return@map remainingMillis / 1000
            }
    }.replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * Built on first access. LazyThreadSafetyMode.NONE does no locking, so that first access must
     * happen on one thread.
     */
    val cooldownLiveData: LiveData<Long> by lazy(LazyThreadSafetyMode.NONE) {
        cooldownStream.toLiveData()
    }

    /**
     * Rechecks the stored attempts at once and then every minute, because entries age out of the
     * window even when no new request is made; a new timestamp restarts the ticker. Example: with
     * resetPasswordTooltipCount 3 and three attempts inside the window, it emits a tooltip cell
     * for 3 tries; otherwise it emits an empty Optional.
     */
    private val attemptsStream: Observable<Optional<DsBlocCell>> = attemptTimestamps.switchMap {
        Observable.interval(1L, TimeUnit.MINUTES)
            .startWithItem(0L)
            .switchMap {
                val recentAttemptsSize = authPreferences.parseRecentAttempts().size
                return@switchMap Observable.just(
                    if (recentAttemptsSize >= config.resetPasswordTooltipCount) {
                        Optional.of(buildCell(recentAttemptsSize))
                    } else {
                        Optional.empty()
                    }
                )
            }
    }.replay(1).autoConnect(1, disposableConsumer(disposables))

    val attemptsLiveData: LiveData<Optional<DsBlocCell>> by lazy(LazyThreadSafetyMode.NONE) {
        attemptsStream.toLiveData()
    }

    /**
     * The receiver cast matches the Builder type that newSection in ResetPasswordPageBuilder
     * creates. The tooltip repeats the configured delay and links to the configured contact
     * e-mail.
     */
    private fun buildCell(nbTries: Int): DsBlocCell {
        return pageBuilder.buildCell {
            (this as ResetPasswordPageBuilder.Builder)
                .buildAttemptTooltip(nbTries, config.resetPasswordTooltipDelay, config.contactEmail)
        } as DsBlocCell
    }

    init {
        observeFormState()
        observeEvents()
        signInTracker.trackPasswordForgottenPageView()
    }

    /**
     * The submit flag needs three things at once: a syntactically valid e-mail, no request in
     * flight, and a cooldown of zero. E-mail validity goes to bindState under 4096, the same value
     * ValidStateMapper reads back from the state stream. The combined result goes to bindState
     * under 512. Example: a valid e-mail with no request in flight but 3 s of cooldown left gives
     * false.
     */
    private fun observeFormState() {
        val formValido = authDataHolder.emailField
            .toFlowable()
            .map { email -> emailSyntaxValidator.validate(email).isValid }
        bindState(formValido, 4096)

        val validStateStream = stateStream().map(ValidStateMapper)
        val resendAvailable = cooldownStream.map(IsZeroMapper)

        val combinedObservable = Observable.combineLatest(validStateStream, resendAvailable) { valid, resendable -> valid && resendable }
        bindState(combinedObservable, 512)
    }

    /**
     * Each event type is throttled on its own stream, so a resend tap and a mailbox tap within 500
     * ms of each other both go through. The type check inside subscribe only narrows the type.
     */
    private fun observeEvents() {
        // Prevent from rapid clicked as events to handle
        uiEventStream.events.filter { it is ResendEvent }.throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { event ->
            if (event is ResendEvent) {
                requestPasswordReset()
            }
        }.addTo(disposables)
        uiEventStream.events.filter { it is OpenMailboxEvent }.throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { event ->
            if (event is OpenMailboxEvent) {
                openMailbox()
            }
        }.addTo(disposables)
    }

    /**
     * The timestamp is taken at click time, so the cooldown counts from the start of the request
     * rather than from the server reply.
     */
    private fun requestPasswordReset() {
        signInTracker.trackPasswordForgottenCtaClick()
        val now = System.currentTimeMillis()
        val email = authDataHolder.emailField.get().orEmpty()
        requestPasswordResetUseCase(email)
            .doOnNext {
                // Both side effects run only when the use case emits a result, so a request that
                // only errors starts no cooldown. The preference write must come before the
                // subject update, because the switchMap in attemptsStream rereads the preferences
                // as soon as the new timestamp arrives.
                authPreferences.recordAttempt(now)
            }
            .doOnNext {
                attemptTimestamps.onNext(now)
            }
            .reportSendingState()
            .subscribeBy(::displayError, onNext = { showConfirmationDialog() })
            .addTo(disposables)
    }

    private fun showConfirmationDialog() {
        val email = authDataHolder.emailField.get().orEmpty()
        val dialog = confirmationDialogFactory.create(email)

        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * Emitted values are ignored; subscribing is what runs the use case.
     */
    private fun openMailbox() {
        openMailboxUseCase.invokeToObservable()
            .subscribeBy()
            .addTo(disposables)
    }

    private fun displayError(exception: Throwable) {
        // 2154: the server knows no account for this e-mail
        if (exception is ServerException && exception.code == 2154) {
            val dialog = noAccountDialogFactory.create(authDataHolder.emailField.get().orEmpty())
            navigationStream.postEvent(NavigationEvent.dialog(dialog))
        } else {
            headsUpStream.showError(exception)
        }
    }

    /**
     * Returns only attempts younger than resetPasswordTooltipDelay minutes, compared as
     * milliseconds against the current time. Pieces that do not parse as Long are dropped.
     * Example: with a 30-minute delay, an attempt stored 31 minutes ago is ignored. This lowers
     * the tooltip count and can make the initial cooldown seed fall back to 0.
     */
    private fun VerificationPreferences.parseRecentAttempts(): List<Long> {
        val fairnessThreshold = TimeUnit.MINUTES.toMillis(config.resetPasswordTooltipDelay)
        return lastResetPasswordRequests
            .split(";")
            .mapNotNull { s -> s.toLongOrNull() }
            .filter { System.currentTimeMillis() - it < fairnessThreshold }
    }

    /**
     * Rewrites the whole list from the pruned entries plus the new one, so expired timestamps are
     * removed on each write.
     */
    private fun VerificationPreferences.recordAttempt(recentAttempt: Long) {
        lastResetPasswordRequests = (parseRecentAttempts() + recentAttempt)
            .joinToString(";")
    }

    companion object
}
