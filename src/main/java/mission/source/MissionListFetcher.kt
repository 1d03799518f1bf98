package mission.source

import datasource.MissionDataSource
import lanvera.GetJobSuggestionPageUseCase

/**
 * The parameter is ignored; each call delegates to getJobSuggestions.
 */
class MissionListFetcher(private val missionSource: MissionDataSource) : GetJobSuggestionPageUseCase {
    override fun invoke(param: Unit) = missionSource.getJobSuggestions()
}
