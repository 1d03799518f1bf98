package stream.mapping

import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendRefreshEvent
import app.domain.CashAdvanceRepository
import app.cashadvance.usecase.RequestCashAdvanceUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Sends an app event once the source's delay stream terminates.
 */
public class AppEventMapper(
        private val source: CashAdvanceRepository,
        private val appEventStream: EventRelay)
    : RequestCashAdvanceUseCase {

    override operator fun invoke(delay: Float): Observable<*> {
        // delay is passed through unchanged; the event is sent from the block handed to doOnTerminate.
        return source.requestAdvance(delay).doOnTerminate { appEventStream.sendRefreshEvent() }
    }
}
