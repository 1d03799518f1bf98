/*
 * Compares two dates field by field (year, month, day) using a Calendar in the default time zone.
 * A wrapper can force chosen fields on through a bit mask.
 */
package app.date;

import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils {

    /**
     * Returns true when every selected field matches, so with no flags set any two non-null dates
     * match. Exactly one null gives false; both null, or the same instance, gives true before any
     * Calendar is built.
     */
    public static final boolean isSameDate(
            Date date, Date other,
            boolean compareYear, boolean compareMonth, boolean compareDay) {

        if (date == null && other != null) {
            return false;
        }

        if (date != null && other == null) {
            return false;
        }

        if (date == other) {
            return true;
        }

        // Calendar.getInstance uses the device's default time zone, so two instants close to
        // midnight can fall on the same day on one device and on different days on another.
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date == null ? new Date() : date);

        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(other == null ? new Date() : other);

        if (compareYear && dateCalendar.get(Calendar.YEAR) != otherCalendar.get(Calendar.YEAR)) {
            return false;
        }

        if (compareMonth && dateCalendar.get(Calendar.MONTH) != otherCalendar.get(Calendar.MONTH)) {
            return false;
        }

        // Without compareMonth the day check uses DAY_OF_YEAR, not DAY_OF_MONTH. With only compareDay set, 5 Jan 2023
        // and 5 Jan 2024 match. 1 Feb (day 32) never matches 1 Jan (day 1).
        if (compareDay && dateCalendar.get(compareMonth ? Calendar.DAY_OF_MONTH : Calendar.DAY_OF_YEAR)
                != otherCalendar.get(compareMonth ? Calendar.DAY_OF_MONTH : Calendar.DAY_OF_YEAR)) {
            return false;
        }

        return true;
    }

    // Flags whose bit is set in the mask fall back to true
    public static boolean isSameDateWithDefaults(
            Date date, Date other,
            boolean compareYear, boolean compareMonth, boolean compareDay,
            int mask, Object marker) {
        // Bits 2, 4 and 8 of the mask force year, month and day to true; no other bit is read.
        // Example: mask 6 with all three flags false compares only year and month.
        return isSameDate(date, other,
                (mask & 2) != 0 ? true : compareYear,
                (mask & 4) != 0 ? true : compareMonth,
                (mask & 8) != 0 ? true : compareDay);
    }

}
