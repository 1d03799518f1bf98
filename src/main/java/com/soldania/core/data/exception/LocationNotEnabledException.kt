package com.soldania.core.data.exception

/**
 * Exception thrown when the location is not enabled
 */
class LocationNotEnabledException : IllegalStateException("Location not enabled")
