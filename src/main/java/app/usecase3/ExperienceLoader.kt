package app.usecase3

import app.jalvevex.events.ComposeContentScope
import app.jalvevex.events.EventRelay
import app.jalvevex.events.publishUpdate
import app.profile2.ExperienceContract
import app.source.WorkerSource
import io.reactivex.rxjava3.core.Observable

/**
 * Use case that updates worker experiences via [WorkerSource].
 * Emits [ComposeContentScope] on [EventRelay] for each result,
 * and notifies [EventRelay] through [publishUpdate] on termination.
 */
class ExperienceLoader(
    private val appEventStream: EventRelay,
    private val workerSource: WorkerSource
) : ExperienceContract {
    override fun loadExperiences(param: ExperienceContract.ContractParams): Observable<Any> {
        // The O lambda emits ComposeContentScope and the Q lambda publishes an update; both use
        // appEventStream.
        return workerSource.updateExperiences(param.experienceList, param.skipGenerator)
            .doOnNext { appEventStream.onNext(ComposeContentScope) }
            .doOnTerminate { notifyAppEvent(this) }
    }

    companion object {
        /**
         * Lives in the companion, so the loader is passed in to reach its private stream.
         */
        private fun notifyAppEvent(loader: ExperienceLoader) {
            publishUpdate(loader.appEventStream)
        }
    }
}
