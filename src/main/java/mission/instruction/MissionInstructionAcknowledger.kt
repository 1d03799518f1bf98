/*
 * Sends an acknowledge request for a mission instruction and, once it completes, announces the
 * acknowledgement on the event relay and moves navigation on, while failures are shown as a global
 * error message instead.
 */
package mission.instruction

import app.jalvevex.events.EventRelay
import app.jalvevex.events.InstructionAcknowledgedEvent
import app.mission.training.SecurityTrainingCallback
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining
import usecase.AcknowledgeInstructionUseCase
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/** Reports the acknowledge request's state (the view model's sending flag). */
typealias SendStateApplier = Completable.() -> Completable

class MissionInstructionAcknowledger(
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val acknowledgeInstructionUseCase: AcknowledgeInstructionUseCase,
    private val navigator: SecurityTrainingCallback
) {

    fun acknowledge(
        instruction: MissionInstruction,
        training: SecurityTraining?,
        sendStateApplier: SendStateApplier
    ): Disposable {

        // The caller's applier wraps the request before subscribing, so its sending state sees
        // both the start and the end, and the returned Disposable belongs to the caller.
        return acknowledgeInstructionUseCase.invoke(instruction.id)
            .let(sendStateApplier)
            .subscribeBy(
                headsUpStream::postErrorGlobalMessage
            ) {
                appEventStream.post(
                    InstructionAcknowledgedEvent(instruction)
                )

                // The event is posted before navigating, and with a training the callback
                // dismisses it, otherwise onRetry is called.
                if (training != null) {
                    navigator.onTrainingDismissed(training)
                } else {
                    navigator.onRetry()
                }
            }
    }
}
