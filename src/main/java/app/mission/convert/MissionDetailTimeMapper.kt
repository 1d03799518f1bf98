/*
 * Maps one network mission time block to MissionDetailTime. Three injected converters handle
 * duration, days and bloc info, and the other fields are copied or normalised here. Days is always
 * converted, while duration and blocInfo are converted only when present and stay null otherwise.
 */
package app.mission.convert

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.details.MissionDetailTime
import com.soldania.core.data.model.mission.details.MissionDetailTimeDays
import com.soldania.core.data.model.mission.details.MissionDetailTimeDuration
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDaysOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeOutput
import format.LoggedMapper

internal class MissionDetailTimeMapper(
    private val durationConverter: LoggedMapper<MissionDetailTimeDurationOutput, MissionDetailTimeDuration>,
    private val daysConverter: LoggedMapper<MissionDetailTimeDaysOutput, MissionDetailTimeDays>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<MissionDetailTimeOutput, MissionDetailTime> {

    override fun map(t: MissionDetailTimeOutput): MissionDetailTime {
        // status must exactly match the name of a MissionDetailTime.Status constant, or valueOf
        // throws IllegalArgumentException and this time block is not mapped. A null hours value is
        // replaced by the empty value of its type. date is passed through unparsed.
        return MissionDetailTime(
            id = t.objectId,
            duration = t.duration?.let(durationConverter::invoke),
            days = daysConverter(t.days),
            date = t.date,
            hours = t.hours.orEmpty(),
            status = MissionDetailTime.Status.valueOf(t.status),
            blocInfo = t.blocInfo?.let(blocInfoConverter::invoke)
        )
    }
}
