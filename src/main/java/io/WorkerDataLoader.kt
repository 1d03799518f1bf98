/*
 * Forwards a modal's flow and type to the worker data source and returns that call's Observable as
 * is.
 */
package io

import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import presentation.usecase.UserModalContract

class WorkerDataLoader(private val workerDataSource: WorkerDataSource) : UserModalContract {

    override fun invoke(param: UserModalContract.ModalParams): Observable<*> {
        return workerDataSource.setUserModal(param.flow, param.type)
    }
}
