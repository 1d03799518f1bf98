package app.time

import java.util.TimeZone

/**
 * The UTC zone of [utc], for callers that ask for it as a function.
 */
fun getUtc(): TimeZone = utc
