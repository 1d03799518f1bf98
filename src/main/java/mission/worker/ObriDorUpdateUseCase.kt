package mission.worker

import data.mission.MissionWorkerDataSource
import lanvera.RelevancyRequest
import wr.k_2

class ObriDorUpdateUseCase(
    private val obriDorDataSource: MissionWorkerDataSource,
) : RelevancyRequest {
    /**
     * Only jobOfferId and order are read, passed in that order to update.
     */
    override fun invoke(param: RelevancyRequest.RelevancyParams): k_2<out Any?> {
        return obriDorDataSource.update(
            param.jobOfferId,
            param.order
        )
    }
}
