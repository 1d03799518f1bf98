/*
 * Looks up one entry by passing the string parameter unchanged to the data source's fetchObriDor.
 */
package obridor

import datasource.MissionDataSource
import usecase.FetchMissionWorkerUseCase

class ObriDorLookup(
    private val obriDorDataSource: MissionDataSource
) : FetchMissionWorkerUseCase {

    override fun invoke(param: String) = obriDorDataSource.fetchObriDor(param)

}
