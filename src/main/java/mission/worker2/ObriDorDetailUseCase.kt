/*
 * Fetches a mission's detail by passing the parameter's missionId to
 * MissionDataSource.getObriDorDetail and returning its result.
 */
package mission.worker2

import datasource.MissionDataSource
import lanvera.ObriDorDetailFunction

class ObriDorDetailUseCase(
    private val obriDorDataSource: MissionDataSource,
) : ObriDorDetailFunction {

    override fun invoke(param: ObriDorDetailFunction.ObriDorDetailParams) =
        obriDorDataSource.getObriDorDetail(param.missionId)
}
