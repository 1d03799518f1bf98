package mission.source

import datasource.MissionDataSource
import lanvera.GetJobOfferHistoryPageUseCase

/**
 * The parameter is ignored; each call delegates to getJobOfferSearchHistory.
 */
class MissionStateFetcher(private val missionSource: MissionDataSource) : GetJobOfferHistoryPageUseCase {
    override fun invoke(param: Unit) = missionSource.getJobOfferSearchHistory()
}
