package app.timesheet.validation

import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.feature.timesheet.details.day.validator.BreakIntersectionException
import com.soldania.feature.timesheet.details.day.validator.BreakOutsideHoursException
import app.time.containsAllRanges
import app.time.overlapsAny
import app.validation.AnswerCheck
import app.validation.CheckResults

class TimesheetBreakValidator :
    AnswerCheck<FinanceTimesheetDetailsDay> {

    /**
     * Validates the breaks of a timesheet day against its working hours.
     *
     * @param t The timesheet day to validate.
     * @return A failure when the breaks last as long as the working hours or lie outside them, or when
     * a break overlaps another one; a success otherwise, also when the hours have no start or end time.
     */
    override fun validate(t: FinanceTimesheetDetailsDay): AnswerCheck.Result {
        val validationTimeRanges = t.hours
        val breaks = t.breaks.map { it.timeRange }
        // Total break length in minutes, for example 30 + 15 = 45; no breaks gives 0.
        val totalBreaksMinutes = breaks.fold(0) { acc, timeRange -> acc + timeRange.getDurationMinutes() }

        val rangeStartTime = validationTimeRanges.getStartTimeOrNull()
        val rangeEndTime = validationTimeRanges.getEndTimeOrNull()

        return when {
            // Without both bounds the hours cannot be checked, so any breaks pass.
            rangeStartTime == null || rangeEndTime == null -> CheckResults.success()
            // This runs before the containment check and uses >=, so breaks that add up to the
            // whole span, such as 480 of 480 minutes, already fail.
            totalBreaksMinutes >= validationTimeRanges.getDurationMinutes() ->
                CheckResults.failure(BreakOutsideHoursException())
            !validationTimeRanges.containsAllRanges(breaks, rangeStartTime) ->
                CheckResults.failure(BreakOutsideHoursException())
            // An overlap is only reported when every break lies within the working hours.
            breaks.any { it.overlapsAny(breaks, rangeStartTime) } ->
                CheckResults.failure(BreakIntersectionException())

            else -> CheckResults.success()
        }
    }
}
