package app.data.usecase

import dalmedex.FetchListAction
import app.data.source.DataSource2

class FetchListUseCase
constructor(
    private val dataSource: DataSource2
) : FetchListAction {
    
    // The Unit parameter is ignored. The call goes straight to dataSource.list() and raises no
    // events.
    override fun invoke(param: Unit) = dataSource.list()
}
