/*
 * Runs the repository sync for the flow and type carried in the params and, when the sync stream
 * terminates, publishes two events on the shared relay.
 */
package app.usecase

import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyDataRefreshed
import app.jalvevex.events.notifyRepositorySynced
import app.datasource.WorkerDataSource
import app.usermodal2.UserModalRouting
import io.reactivex.rxjava3.core.Observable

class SyncRepositoryUseCase(private val repository: WorkerDataSource, private val appEventStream: EventRelay) : UserModalRouting {

    private fun publishFirstEvent() {
        appEventStream.notifyDataRefreshed()
    }

    private fun publishSecondEvent() {
        appEventStream.notifyRepositorySynced()
    }

    /**
     * Both callbacks run on completion or error, before downstream sees it; the upstream one runs
     * first, so the data-refreshed event always precedes the repository-synced event. Disposal
     * triggers neither.
     */
    override fun executeSync(param: UserModalRouting.Params): Observable<*> {
        return repository.sync(param.flow, param.type)
                .doOnTerminate { publishFirstEvent() }
                .doOnTerminate { publishSecondEvent() }
    }
}
