package app.data.usecase

import dalmedex.FetchByIdAction
import app.data.source.DataSource2

class FetchByIdUseCase
constructor(
    private val source: DataSource2
) : FetchByIdAction {
    
    // The id is passed to source.byId unchanged and unchecked, and no events are raised.
    override fun invoke(param: String) = source.byId(param)
}
