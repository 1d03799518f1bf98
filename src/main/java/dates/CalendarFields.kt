package dates

import app.time.getDayOfMonth
import app.time.getMonth
import app.time.getYear
import java.util.Calendar

/** The calendar's year, month (0-based, as Calendar counts) and day of the month, as the date pickers take them. */
val Calendar.year: Int
    get() = getYear()

val Calendar.month: Int
    get() = getMonth()

val Calendar.dayOfMonth: Int
    get() = getDayOfMonth()
