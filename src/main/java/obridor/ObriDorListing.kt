/*
 * Fetches all mission workers by delegating to the data source, ignoring the Unit parameter.
 */
package obridor

import datasource.MissionDataSource
import worker.address2.FetchAllMissionWorkersUseCase

class ObriDorListing(
    private val dataSource: MissionDataSource
) : FetchAllMissionWorkersUseCase {

    override fun invoke(param: Unit) = dataSource.fetchAllMissionWorkers()
}
