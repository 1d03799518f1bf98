package app.cleanup

import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendRefreshEvent
import data.ContractHistoryRepository
import usecase.UseCase

class ClearAfterTerminateUseCase(
    private val repository: ContractHistoryRepository,
    private val appEventStream: EventRelay,
) : UseCase<Unit, wr.k_2<*>> {

    override fun invoke(param: Unit): wr.k_2<*> {
        return repository.clearHistory()
            .Q { closeEventStream(appEventStream) }
    }

    private fun closeEventStream(stream: EventRelay) {
        // The stream is not closed here; this only posts a refresh event on it.
        stream.sendRefreshEvent()
    }

}
