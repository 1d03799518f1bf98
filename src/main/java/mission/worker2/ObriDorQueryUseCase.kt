/*
 * Runs a worker search by forwarding the parameter's query to
 * MissionDataSource.queryMissionWorkers and returning its result unchanged.
 */
package mission.worker2

import datasource.MissionDataSource
import lanvera.ObriDorQueryFunction

class ObriDorQueryUseCase(
    private val obriDorDataSource: MissionDataSource,
) : ObriDorQueryFunction {

    override fun invoke(param: ObriDorQueryFunction.ObriDorQueryParams) =
        obriDorDataSource.queryMissionWorkers(param.query)
}
