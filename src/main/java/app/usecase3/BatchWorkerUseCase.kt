package app.usecase3

import app.jalvevex.events.EventRelay
import app.jalvevex.events.publishUpdate
import app.profile2.BatchContract
import app.source.WorkerSource
import io.reactivex.rxjava3.core.Observable

/**
 * Use case for executing batch work via [WorkerSource].
 * When the work terminates, notifies [EventRelay] through [publishUpdate].
 */
class BatchWorkerUseCase(
    private val workerSource: WorkerSource,
    private val appEventStream: EventRelay
) : BatchContract {
    override fun execute(param: List<Any?>): Observable<Any> {
        // The lambda passes this, so notifyAppEvent reaches the appEventStream of the same
        // instance that started the batch.
        return workerSource.processBatch(param)
            .doOnTerminate { notifyAppEvent(this) }
    }

    private fun notifyAppEvent(useCase: BatchWorkerUseCase) {
        publishUpdate(useCase.appEventStream)
    }
}
