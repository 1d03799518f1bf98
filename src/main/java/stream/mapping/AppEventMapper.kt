package stream.mapping

import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendEvent
import repository.CashAdvanceRepository
import usecase.DelayedUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Sends an app event once the source's delay stream terminates.
 */
public class AppEventMapper(
        private val source: CashAdvanceRepository,
        private val appEventStream: EventRelay)
    : DelayedUseCase {

    override operator fun invoke(delay: Float): Observable {
        // delay is passed through unchanged; the event is sent from the block handed to doOnTerminate.
        return source.delay(delay).doOnTerminate { sendEvent(appEventStream) }
    }
}
