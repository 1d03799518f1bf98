package mission.worker

import data.mission.MissionWorkerDataSource
import lanvera.RelevancyQuery
import wr.k_2

class ObriDorFetchUseCase(
    private val obriDorDataSource: MissionWorkerDataSource,
) : RelevancyQuery {
    /**
     * Only param.id is read; the data source result is returned as is.
     */
    override fun invoke(param: RelevancyQuery.QueryParams): k_2<out Any?> {
        return obriDorDataSource.fetch(param.id)
    }
}
