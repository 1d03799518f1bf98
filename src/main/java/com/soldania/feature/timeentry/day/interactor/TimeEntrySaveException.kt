/*
 * Time-entry server error with code 2430 and a given message.
 */
package com.soldania.feature.timeentry.day.interactor

data class TimeEntrySaveException(
    override val message: String,
) : TimeEntryServerException(2430, message)
