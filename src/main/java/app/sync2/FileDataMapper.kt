/*
 * Maps FileData to a file and MIME type pair. Any subtype other than IziCoreNetworkFileData throws
 * IllegalStateException.
 */
package app.sync2

import com.soldania.core.data.model.FileData
import com.soldania.feature.network.data.model.IziCoreNetworkFileData

fun FileData.toPair() = when (this) {
    is IziCoreNetworkFileData -> file to mimeType
    else -> error("Unsupported file type ${this::class.java.simpleName}")
}
