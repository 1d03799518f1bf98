package app.sync

import datasource.WorkerSource
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendEventI
import app.jalvevex.events.sendEventU
import app.profile2.ReverseSyncUseCase

/**
 * ReverseWorkerSyncTask: Обратная синхронизация работников
 *
 * Features:
 * - Передаёт запросы в [workerSource] для обратной синхронизации
 * - Отправляет события в [appEventStream] при любом завершении (через doOnTerminate)
 *
 * @see ReverseSyncUseCase
 */
class ReverseWorkerSyncTask(
    private val appEventStream: EventRelay,
    private val workerSource: WorkerSource
) : ReverseSyncUseCase {

    override operator fun invoke(request: List<ReversWorkerRequest>) =
        workerSource.reverseSync(request)
            .doOnTerminate { sendEventU(appEventStream) }
            .doOnTerminate { sendEventI(appEventStream) }
}
