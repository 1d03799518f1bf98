package mission.source

import datasource.MissionDataSource
import app.core.value.UnitObject
import lanvera.GetJobSuggestionPageUseCase

/**
 * The parameter is ignored; each call delegates to fetchMissionSuggestions.
 */
class MissionListFetcher(private val missionSource: MissionDataSource) : GetJobSuggestionPageUseCase {
    override fun invoke(param: UnitObject) = missionSource.fetchMissionSuggestions()
}
