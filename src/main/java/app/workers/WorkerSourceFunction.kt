/*
 * Exposes the worker data source as a screen action: invoking it ignores the parameter and returns
 * the worker observable.
 */
package app.workers

import actions.ScreenAction
import app.core.value.UnitObject
import datasource.WorkerDataSource
import reactive.Observable

class WorkerSourceFunction(private val workerSource: WorkerDataSource) : ScreenAction {
    fun createWorker(param: UnitObject): Observable<*> {
        return workerSource.observeWorker()
    }

    override fun invoke(param: UnitObject): Observable<*> = createWorker(param)
}
