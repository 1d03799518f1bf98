package app.pointer

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer

/**
 * Null for a null pointer or one without objectId/className (see [PointerValidator]).
 */
fun <T : IziCoreNetworkObject> Pointer<T>?.validPointerOrNull(): Pointer<T>? =
    this?.takeIf { PointerValidator.validPointerOrNull(it) != null }
