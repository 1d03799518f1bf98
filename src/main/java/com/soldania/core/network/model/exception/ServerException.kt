/*
 * An IOException with a numeric code that its localized message prefixes, for example "code 101:
 * Object not found".
 */
package com.soldania.core.network.model.exception

import java.io.IOException

public open class ServerException(
    public val code: Int,
    public override val message: String = "",
    public override val cause: Throwable? = null,
) : IOException(message, cause) {
    public override fun getLocalizedMessage(): String = "code ${code}: ${super.getLocalizedMessage()}"
}
