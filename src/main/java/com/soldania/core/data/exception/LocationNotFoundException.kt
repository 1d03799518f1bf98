package com.soldania.core.data.exception

/**
 * Exception thrown when the location is not found
 */
class LocationNotFoundException : RuntimeException()
