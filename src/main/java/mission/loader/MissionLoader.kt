/*
 * Serves GetMissionUseCase by passing the string straight to MissionDataSource.getMission and
 * returning that stream untyped.
 */
package mission.loader

import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable
import usecase.GetMissionUseCase

class MissionLoader(
    private val missionDataSource: MissionDataSource
) : GetMissionUseCase {
    fun fetchMission(param: String): Observable<*> =
        missionDataSource.getMission(param)

    override fun invoke(p1: String): Observable<*> = fetchMission(p1)
}
