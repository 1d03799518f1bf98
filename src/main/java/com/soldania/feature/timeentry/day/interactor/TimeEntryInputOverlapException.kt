/*
 * Time-entry server error with code 2433 and a given message.
 */
package com.soldania.feature.timeentry.day.interactor

data class TimeEntryInputOverlapException(
    override val message: String,
) : TimeEntryServerException(2433, message)
