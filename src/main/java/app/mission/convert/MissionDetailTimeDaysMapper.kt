/*
 * Copies the seven weekday values of a network time-days object into MissionDetailTimeDays, each
 * to the field of the same name, Monday through Sunday. Nothing is derived, reordered or
 * defaulted, so each day keeps whatever value it arrived with.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailTimeDays
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDaysOutput
import format.LoggedMapper

internal class MissionDetailTimeDaysMapper : LoggedMapper<MissionDetailTimeDaysOutput, MissionDetailTimeDays> {

    override fun map(t: MissionDetailTimeDaysOutput): MissionDetailTimeDays {
        return MissionDetailTimeDays(
            monday = t.monday,
            tuesday = t.tuesday,
            wednesday = t.wednesday,
            thursday = t.thursday,
            friday = t.friday,
            saturday = t.saturday,
            sunday = t.sunday
        )
    }
}
