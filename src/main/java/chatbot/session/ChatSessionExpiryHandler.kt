/*
 * Decides on start whether the chatbot session is running, idle or expired, by comparing the time
 * since the stored session update with two thresholds chosen by the staging and QA flags. A
 * running session reopens the chat with its history, an idle one shows the idle dialog, and an
 * expired one is stopped through StopChatSessionUseCase before a chat without history opens. The
 * dialog's keep and reset events lead back into the same two paths. Every chat is opened by a deep
 * link that pops Dimens.destinationId off the back stack.
 */
package chatbot.session

import androidx.navigation.navOptions
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import chatevents.KeepSessionEvent
import chatevents.ResetSessionEvent
import chat.domain.StopChatSessionUseCase
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.feature.analytics.feature.ChatbotTracker.DialogAction
import com.soldania.feature.analytics.feature.ChatbotTracker.SessionExpireOrigin
import com.soldania.feature.chatbot.ChatIdleDialogFragment
import com.soldania.preference.CommonAppPreferences
import common.state.reporting.StateViewModel
import destinations.Dimens
import feedback.message.UserMessenger
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * A ViewModel to check the session state, open and close it. Show the idle state dialog when needed.
 */
class ChatSessionExpiryHandler(
    uiEventStreamFactory: EventRelay.Factory,
    private val isStaging: Boolean,
    private val isQa: Boolean,
    private val navigationStream: NavigationStream,
    private val headsUpEventStream: UserMessenger,
    private val commonAppPreferences: CommonAppPreferences,
    private val deepLinkFactory: DeepLinkFactory,
    private val chatIdleDialogFragment: ChatIdleDialogFragment,
    private val stopChatSessionUseCase: StopChatSessionUseCase,
    private val tracker: ChatbotTracker
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Dialog subscriptions are set up before the check, which may post the dialog.
     */
    init {
        observeDialogEvents()
        checkSessionState()
    }

    private fun openChatWithHistory() {
        openChat(true)
    }

    /**
     * popUpTo with inclusive removes Dimens.destinationId and the screens above it, so Back does
     * not return there.
     */
    private fun openChat(useHistory: Boolean) {
        val deepLink = deepLinkFactory.buildJobOfferHome(useHistory)
            .withNavigatorOptions(navOptions {
                popUpTo(Dimens.destinationId) {
                    inclusive = true
                }
            })
        navigationStream.postDeepLinkRequest(deepLink)
    }

    private fun checkSessionState() {
        val systemTime = System.currentTimeMillis()
        // Elapsed milliseconds since the stored update date, which is read as epoch milliseconds
        // like currentTimeMillis.
        val sessionTime = systemTime - commonAppPreferences.chatSessionUpdateDate
        val isSessionAlive = sessionTime <= sessionWindowInMillis
        val idleStateActive = sessionWindowInMillis <= sessionTime && sessionTime <= idleTimeout

        // Branch order matters at the boundary: with production values, 30 minutes elapsed falls
        // in the idle range and shows the dialog, 3 hours expires the session, and exactly 20
        // minutes counts as alive because that branch is tested first. A stored date in the future
        // gives a negative value and also counts as alive.
        when {
            isSessionAlive -> {
                openChatWithHistory()
            }
            idleStateActive -> {
                navigationStream.postEvent(NavigationEvent.dialog(chatIdleDialogFragment))
            }
            else -> {
                expireSession(SessionExpireOrigin.DATE)
            }
        }
    }

    private fun expireSession(origin: SessionExpireOrigin) {
        // The expiry is tracked and a chat without history opens only after the stop succeeds; an
        // error shows a message and opens nothing.
        stopChatSessionUseCase.invokeToObservable()
            .subscribeBy(
                onError = headsUpEventStream::showError,
                onNext = {
                    tracker.trackSessionExpire(origin)
                    openChat(false)
                }
            ).addTo(disposables)
    }

    /**
     * Each dialog action is throttled to one event per 500 ms, so a double tap does not navigate
     * or stop the session twice.
     */
    private fun observeDialogEvents() {
        uiEventStream.events
            .filter { it is KeepSessionEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { uiEvent ->
                if (uiEvent is KeepSessionEvent) {
                    tracker.trackDialogReset(DialogAction.KEEP_SESSION)
                    openChatWithHistory()
                }
            }.addTo(disposables)

        uiEventStream.events
            .filter { it is ResetSessionEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { uiEvent ->
                if (uiEvent is ResetSessionEvent) {
                    tracker.trackDialogReset(DialogAction.RESET_SESSION)
                    expireSession(SessionExpireOrigin.RESET)
                }
            }.addTo(disposables)
    }

    /**
     * Upper end of the idle range: 3 minutes for QA staging, 10 for staging, 2 hours otherwise,
     * recomputed from the flags on each read.
     */
    private val idleTimeout
        get() = when {
            isStaging && isQa -> TimeUnit.MINUTES.toMillis(3)
            isStaging -> TimeUnit.MINUTES.toMillis(10)
            else -> TimeUnit.HOURS.toMillis(2)
        }

    /**
     * Length of the live window, 1, 5 or 20 minutes in the same flag order; it must stay below
     * idleTimeout or the idle range collapses.
     */
    private val sessionWindowInMillis: Long
        get() = when {
            isStaging && isQa -> TimeUnit.MINUTES.toMillis(1)
            isStaging -> TimeUnit.MINUTES.toMillis(5)
            else -> TimeUnit.MINUTES.toMillis(20)
        }
}
