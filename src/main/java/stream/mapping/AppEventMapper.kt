package stream.mapping

import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendEvent
import repository.CashAdvanceRepository
import usecase.DelayedUseCase
import wr.k_2

/**
 * Sends an app event once the source's delay stream terminates.
 */
public class AppEventMapper(
        private val source: CashAdvanceRepository,
        private val appEventStream: EventRelay)
    : DelayedUseCase {

    override operator fun invoke(delay: Float): k_2 {
        // delay is passed through unchanged; the event is sent from the block handed to Q.
        return source.delay(delay).Q { sendEvent(appEventStream) }
    }
}
