/*
 * Sealed base for time-entry server errors, forwarding error code and message to ServerException.
 */
package com.soldania.feature.timeentry.day.interactor

import com.soldania.core.network.model.exception.ServerException

sealed class TimeEntryServerException(errorCode: Int, message: String) :
    ServerException(errorCode, message)
