/*
 * Time-entry server error with code 2432 and a given message.
 */
package com.soldania.feature.timeentry.day.interactor

data class TimeEntrySaveMinutesException(
    override val message: String,
) : TimeEntryServerException(2432, message)
