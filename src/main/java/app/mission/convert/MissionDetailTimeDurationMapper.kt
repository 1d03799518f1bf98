/*
 * Copies the value and unit of a network duration into MissionDetailTimeDuration unchanged. No
 * scaling or unit conversion happens, so each value stays paired with the unit it arrived with.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailTimeDuration
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput
import format.LoggedMapper

internal class MissionDetailTimeDurationMapper : LoggedMapper<MissionDetailTimeDurationOutput, MissionDetailTimeDuration> {

    override fun map(t: MissionDetailTimeDurationOutput): MissionDetailTimeDuration {
        return MissionDetailTimeDuration(
            value = t.value,
            unit = t.unit
        )
    }
}
