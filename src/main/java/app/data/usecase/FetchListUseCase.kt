package app.data.usecase

import domain.GetDelayListPageUseCase
import app.repository.DataSource2

class FetchListUseCase
constructor(
    private val dataSource: DataSource2
) : GetDelayListPageUseCase {
    
    // The Unit parameter is ignored. The call goes straight to dataSource.getDelayList() and raises no
    // events.
    override fun invoke(param: Unit) = dataSource.getDelayList()
}
