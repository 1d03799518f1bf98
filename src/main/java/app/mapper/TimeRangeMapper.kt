/*
 * Copies a network time range's start and end into a TimeRange unchanged, without converting
 * formats or checking that the start precedes the end.
 */
package app.mapper

import com.soldania.core.data.model.TimeRange
import com.soldania.feature.network.data.model.TimeRangeOutput
import format.LoggedMapper

class TimeRangeMapper : LoggedMapper<TimeRangeOutput, TimeRange> {

    override fun format(output: TimeRangeOutput): TimeRange {
        return TimeRange(
            startTime = output.startTime,
            endTime = output.endTime
        )
    }

}
