package text

import com.soldania.R

/**
 * The texts the time entry day editor shows when the server refuses a day's save, one for each
 * refusal it tells apart (app.timeentry3.ErrorMapper).
 */
class TimeEntryTextSource(private val textSource: TextSource) {

    fun saveError(): String = textSource.getString(R.string.time_entry_save_error)

    fun saveBreakError(): String = textSource.getString(R.string.time_entry_save_break_error)

    fun saveMinutesError(): String = textSource.getString(R.string.time_entry_save_minutes_error)

    fun overlapError(): String = textSource.getString(R.string.time_entry_overlap_error)
}
