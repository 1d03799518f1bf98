/*
 * Hands back a TimeRangeListFormatter typed as a LoggedMapper from time-range lists to strings,
 * with no conversion.
 */
package app.converters

import app.text.format.TimeRangeListFormatter
import com.soldania.core.data.model.TimeRange
import format.LoggedMapper

abstract class Converters {
    companion object {
        fun asConverter(converter: TimeRangeListFormatter): LoggedMapper<List<TimeRange>, String> = converter
    }
}
