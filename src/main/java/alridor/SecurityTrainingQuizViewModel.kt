/*
 * Runs one security training's quiz page. On creation it records the quiz view and subscribes to
 * the answer events posted on its own event relay. For each answer that gets through, it opens the
 * answer screen with the training's typeform id and the answer's id, then records the end of the
 * quiz.
 */
package alridor

import answer.AnswerEvent
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import training.navigation.FlowNavigator
import tracking.SecurityTrainingTracker
import app.jalvevex.events.EventRelay
import common.state.reporting.StateViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class SecurityTrainingQuizViewModel(
    val training: SecurityTraining?,
    uiEventStreamFactory: EventRelay.Factory,
    navigationStream: NavigationStream,
    private val securityTrainingTracker: SecurityTrainingTracker,
    private val flowNavigator: FlowNavigator
) : StateViewModel() {

    val uiEvents = uiEventStreamFactory.create()

    /**
     * A null training leaves both values empty; trainingId takes the quiz URL.
     */
    val title = training?.title ?: ""
    val trainingId = training?.quizUrl ?: ""

    init {
        // Nothing to display without a training
        if (training == null) {
            // The init does not stop here: the log, the tracking and the subscription below still
            // run.
            navigationStream.postEvent(NavigationEvent.back())
        }

        Timber.d("Starting quiz ${training?.quizUrl}")
        securityTrainingTracker.trackQuizView()
        subscribeToAnswers()
    }

    private fun subscribeToAnswers() {
        // throttleFirst keeps only the first answer in each 500 ms window: answers at 0 and 300 ms
        // navigate once, and a further answer at 600 ms navigates again.
        uiEvents.events
            .filter { it is AnswerEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { value ->
                (value as? AnswerEvent)?.let { answerEvent ->
                    val typeformId = training?.typeformId ?: ""
                    flowNavigator.navigateToQuizAnswer(typeformId, answerEvent.typeformId)
                    securityTrainingTracker.trackQuizFinish()
                }
            }.run {
                // The subscription is held in the view model's disposables.
                this.addTo(disposables)
            }
    }
}
