package com.soldania.core.network.model.exception

/**
 * Exception, thrown when fetching WAF token failed.
 */
public class WafTokenException(
    errorMessage: String? = null,
) : IllegalStateException(errorMessage ?: "No token found")
