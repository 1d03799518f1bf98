/*
 * Returns the data source's absence list directly, ignoring the Unit parameter and raising no
 * events.
 */
package app.data.usecase

import dalmedex.FetchSummaryAction
import app.repository.DataSource2

class FetchSummaryUseCase
constructor(
    private val dataSource: DataSource2
) : FetchSummaryAction {
    
    override fun invoke(param: Unit) = dataSource.getAbsenceList()
}
