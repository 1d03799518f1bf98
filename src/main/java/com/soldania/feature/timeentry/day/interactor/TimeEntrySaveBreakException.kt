/*
 * Time-entry server error with code 2431 and a given message.
 */
package com.soldania.feature.timeentry.day.interactor

data class TimeEntrySaveBreakException(
    override val message: String,
) : TimeEntryServerException(2431, message)
