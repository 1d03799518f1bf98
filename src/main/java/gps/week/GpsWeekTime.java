/*
 * Converts a Unix millisecond timestamp into GPS time: total seconds since the GPS epoch, split
 * into a 1024-week rollover cycle, the week within it and the second within the week. The
 * constructor sets all fields once; afterwards they are only read.
 */
package gps.week;

import java.util.Locale;

public class GpsWeekTime {
    private static final int SECONDS_PER_WEEK = 604800;
    private static final int WEEKS_PER_CYCLE = 1024;
    private int weekCycle;
    private int weekNumber;
    private int weekSecond;
    private long gpsSeconds;

    public GpsWeekTime(long timeMillis) {
        setTimeMillis(timeMillis);
    }

    private void setTimeMillis(long timeMillis) {
        // seconds since the GPS epoch, with 18 leap seconds added
        gpsSeconds = timeMillis / 1000L - 315964800L + 18;
        weekSecond = (int) (gpsSeconds % SECONDS_PER_WEEK);
        // Example: gpsSeconds 1300000000 gives week sum 2149, weekSecond 284800, cycle 2,
        // weekNumber 101.
        int weekNumberSum = (int) (gpsSeconds / SECONDS_PER_WEEK);
        weekCycle = weekNumberSum / WEEKS_PER_CYCLE;
        weekNumber = weekNumberSum % WEEKS_PER_CYCLE;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public int getWeekCycle() {
        return weekCycle;
    }

    public long getGpsSeconds() {
        return gpsSeconds;
    }

    public int getWeekSecond() {
        return weekSecond;
    }

    public int getDayStartSecond() {
        // Rounds down to a whole day, e.g. 284800 becomes 259200.
        return (weekSecond / 86400) * 86400;
    }

    @Override
    public String toString() {
        Locale locale = Locale.ENGLISH;
        Integer n1 = weekCycle;
        Integer n2 = weekNumber;
        Integer n3 = weekSecond;
        return String.format(locale, "weekRound: %d weekNumber = %d weekSecond: %d", n1, n2, n3);
    }
}
