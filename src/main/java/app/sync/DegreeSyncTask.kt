package app.sync

import app.contracts2.ServiceMarker
import datasource.WorkerSource

/**
 * Задача синхронизации степеней.
 *
 * @property degreeSource Источник данных для работы со степенями
 */
class DegreeSyncTask(
    private val degreeSource: WorkerSource
) : ServiceMarker {

    /**
     * The Unit parameter carries nothing; the call only delegates to degreeSync.
     */
    override operator fun invoke(param: Unit) = degreeSource.degreeSync()
}
