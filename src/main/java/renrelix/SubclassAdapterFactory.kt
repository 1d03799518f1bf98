/*
 * Moshi factory for subclasses of IziCoreNetworkObject other than IziCoreNetworkObjectRaw. It
 * takes the adapter the next factory would build and wraps it in nonNull, so a JSON null for such
 * a type fails instead of reading as null.
 */
package renrelix

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.IziCoreNetworkObjectRaw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.network.ClassNameRegistry
import java.lang.reflect.Type

/**
 * A [JsonAdapter.Factory] that hands subclasses of [IziCoreNetworkObject] to the next adapter,
 * rejecting null values.
 */
class SubclassAdapterFactory(
    private val objectRepository: ClassNameRegistry
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Parameterized types are not Class instances and fall through.
        if (type !is Class<*> ||
            type == IziCoreNetworkObject::class.java ||
            type == IziCoreNetworkObjectRaw::class.java ||
            !IziCoreNetworkObject::class.java.isAssignableFrom(type)
        ) {
            return null
        }
        val delegate: JsonAdapter<Any> = moshi.nextAdapter(this, type, annotations)
        return delegate.nonNull()
    }
}
