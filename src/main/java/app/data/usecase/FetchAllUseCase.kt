package app.data.usecase

import dalmedex.FetchAllAction
import app.repository.DataSource2

class FetchAllUseCase
constructor(
    private val dataSource: DataSource2
) : FetchAllAction {
    
    // The Unit parameter is ignored. The call goes straight to dataSource.getAbsenceLateMissions() and raises no
    // events.
    override fun invoke(param: Unit) = dataSource.getAbsenceLateMissions()
}
