/*
 * A ServerException fixed at code 101, "Object not found", with an optional cause.
 */
package com.soldania.core.network.model.exception

public class NotFoundException(cause: Throwable? = null) : ServerException(101, "Object not found",
    cause)
