/*
 * Saves one security-training quiz answer as soon as it is built and routes the user from the
 * outcome. The save stream posts app events on success and caches its result. It is then zipped
 * with a loading timer, so the result arrives on the main thread no sooner than the delay. Success
 * goes to the flow navigator. On failure the user returns to the dashboard and sees either the
 * quiz error dialog or a generic error.
 */
package mission.alridor

import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.mission.secutraining.progress.android.dialog.SecurityTrainingQuizErrorDialog
import datasource.MissionDataSource
import events.ComposeContentScope
import app.jalvevex.events.EventRelay
import events.sendEvent
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import training.navigation.FlowNavigator
import rx.extensions.disposableConsumer
import app.showcase.title.TitleStemPage as TitleStemPageFactory
import tracking.SecurityTrainingTracker
import common.state.reporting.StateViewModel

/**
 * Every subscription is held in the inherited disposables, so all of them end with the view model.
 */
internal class SecurityTrainingQuizPresenter(
    private val quizId: String,
    private val answerId: String,
    securityTrainingTracker: SecurityTrainingTracker,
    obriDorDataSource: MissionDataSource,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val flowNavigator: FlowNavigator,
    private val navigationStream: NavigationStream,
    private val errorDialogPageBuilder: TitleStemPageFactory
) : StateViewModel() {

    /**
     * Each saved result posts the shared app event and then the ComposeContentScope event.
     * replay(1) keeps the latest result so later subscribers do not trigger a second save.
     * autoConnect(1, ...) starts the save on the first subscription and passes its connection to
     * the disposables consumer.
     */
    private val submissionStream =
        obriDorDataSource.saveSecurityTrainingAnswer(quizId, answerId)
            .doOnNext { sendEvent(appEventStream) }
            .doOnNext { appEventStream.post(ComposeContentScope) }
            .replay(1).autoConnect(1, disposableConsumer(disposables))

    // The result is emitted no sooner than the loading interval has passed.
    private val resultStream = Observable.zip(
        Observable.timer(INTERVAL_TO_SHOW_LOADING, TimeUnit.SECONDS),
        submissionStream,
        { _: Long, securityTraining: SecurityTraining -> securityTraining }
    )
        .observeOn(AndroidSchedulers.mainThread())
        .share().replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * The subscription below is what starts the save, so the request begins when the presenter is
     * constructed.
     */
    init {
        securityTrainingTracker.trackProgressView()

        // zip pairs one timer tick with one save result, so at most one result is delivered. A
        // save that takes 0.5 s is delivered at 2 s; one that takes 3 s is delivered at 3 s.
        resultStream.subscribeBy(
            onError = ::handleQuizError,
            onNext = flowNavigator::navigateAfterTraining
        ).addTo(disposables)
    }

    /**
     * Navigation to the dashboard comes first, whatever the error.
     */
    private fun handleQuizError(error: Throwable) {
        flowNavigator.navigateToDashboard()

        // Only a ServerException whose code equals CODE_QUIZ_ENDED opens the dialog. Any other
        // failure goes to the messenger.
        when {
            error is ServerException && error.code == CODE_QUIZ_ENDED -> {
                showErrorDialog()
            }
            else -> headsUpStream.showError(error)
        }
    }

    /**
     * Builds the page, wraps it in the quiz error dialog, turns that into a dialog navigation
     * event and posts it.
     */
    private fun showErrorDialog() = errorDialogPageBuilder
        .build(::configureErrorDialog)
        .let(::SecurityTrainingQuizErrorDialog)
        .let(NavigationEvent.Companion::dialog)
        .let(navigationStream::postEvent)

    /**
     * The page gets a header and then a title cell, in that order.
     */
    private fun configureErrorDialog(section: TitleStemPageFactory.TitleStemSection) {
        section.createHeader()
        section.createTitleCell()
    }

    private companion object Constants {
        /**
         * In seconds, as the timer in resultStream uses it.
         */
        val INTERVAL_TO_SHOW_LOADING = 2L

        // Server error code that opens the quiz error dialog
        val CODE_QUIZ_ENDED = 2821
    }
}
