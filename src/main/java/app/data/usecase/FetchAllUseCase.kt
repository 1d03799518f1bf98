package app.data.usecase

import dalmedex.FetchAllAction
import app.data.source.DataSource2

class FetchAllUseCase
constructor(
    private val dataSource: DataSource2
) : FetchAllAction {
    
    // The Unit parameter is ignored. The call goes straight to dataSource.all() and raises no
    // events.
    override fun invoke(param: Unit) = dataSource.all()
}
