/*
 * Searches missions by passing the query string unchanged to the data source and returning its
 * result.
 */
package obridor

import datasource.MissionDataSource
import usecase.SearchMissionsUseCase

class ObriDorSearch (
    private val obriDorDataSource: MissionDataSource
) : SearchMissionsUseCase {
    override fun invoke(
        param: String
    ) = obriDorDataSource.searchMissions(param)
}
