/*
 * Adapts the mission data source into a function from UnitObject to DataStream, ignoring the
 * argument.
 */
package app.mission.data

import app.core.value.UnitObject
import provider.MissionDataSource
import stream.DataStream

class MissionDataMapper(private val missionDataSource: MissionDataSource) : (UnitObject) -> DataStream {

    override fun invoke(param: UnitObject): DataStream {
        return missionDataSource.observeMissionData()
    }
}
