package app.usecase

import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyDataRefreshed
import app.jalvevex.events.notifyRepositorySynced
import app.datasource.WorkerDataSource
import app.usermodal2.UserModalRouting
import wr.k_2

class SyncRepositoryUseCase(private val repository: WorkerDataSource, private val appEventStream: EventRelay) : UserModalRouting {

    private fun publishFirstEvent() {
        appEventStream.notifyDataRefreshed()
    }

    private fun publishSecondEvent() {
        appEventStream.notifyRepositorySynced()
    }

    /**
     * The events are chained after the sync in this order: data refreshed first, then repository
     * synced.
     */
    override fun executeSync(param: UserModalRouting.Params): k_2<*> {
        return repository.sync(param.flow, param.type)
                .Q { publishFirstEvent() }
                .Q { publishSecondEvent() }
    }
}
