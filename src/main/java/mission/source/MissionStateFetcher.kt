package mission.source

import datasource.MissionDataSource
import app.core.value.UnitObject
import lanvera.GetJobOfferHistoryPageUseCase

/**
 * The parameter is ignored; each call delegates to fetchMissionState.
 */
class MissionStateFetcher(private val missionSource: MissionDataSource) : GetJobOfferHistoryPageUseCase {
    override fun invoke(param: UnitObject) = missionSource.fetchMissionState()
}
