/*
 * Clears the contract history through the repository and, once that clearing stream ends, posts a
 * refresh event on the app event relay.
 */
package app.cleanup

import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendRefreshEvent
import data.ContractHistoryRepository
import io.reactivex.rxjava3.core.Observable
import usecase.UseCase

class ClearAfterTerminateUseCase(
    private val repository: ContractHistoryRepository,
    private val appEventStream: EventRelay,
) : UseCase<Unit, Observable<*>> {

    override fun invoke(param: Unit): Observable<*> {
        // doOnTerminate runs on both completion and error, so the refresh is sent even when
        // clearing fails, but not when the subscriber disposes early.
        return repository.clearHistory()
            .doOnTerminate { closeEventStream(appEventStream) }
    }

    private fun closeEventStream(stream: EventRelay) {
        stream.sendRefreshEvent()
    }

}
