package app.sync

import datasource.WorkerSource
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendEventI
import app.jalvevex.events.sendEventU
import app.profile2.SyncUseCase

/**
 * WorkerSyncTask: Синхронизация работников
 *
 * Features:
 * - Синхронизирует работников из [workerSource] по переданному списку
 * - Отправляет события в [appEventStream] при любом завершении (через doOnTerminate)
 *
 * @see SyncUseCase
 */
class WorkerSyncTask(
    private val workerSource: WorkerSource,
    private val appEventStream: EventRelay
) : SyncUseCase {

    override operator fun invoke(workerIds: List<Long>) =
        workerSource.syncWorkers(workerIds)
            .doOnTerminate { sendEventU(appEventStream) }
            .doOnTerminate { sendEventI(appEventStream) }
}
