/*
 * Moshi adapter for IziCoreNetworkObject that decodes through a PolymorphicJsonAdapterFactory
 * keyed on the className field, built lazily from ClassNameRegistry. Each read parses a peeked
 * copy first, so the original reader is only advanced by skipValue once the result is known.
 * Unregistered class names come back as the rawPointer sentinel and are reparsed as
 * IziCoreNetworkObjectRaw, and objects whose type is Pointer are dropped as null. Writing sends
 * raw objects to the raw adapter and all others to the polymorphic one.
 */
package renrelix

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.IziCoreNetworkObjectRaw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import timber.log.Timber
import app.network.ClassNameRegistry
import java.lang.reflect.Type
import com.soldania.core.network.model.type

class ObjectAdapter private constructor(
    private val objectAdapter: JsonAdapter<Any>,
    private val rawAdapter: JsonAdapter<IziCoreNetworkObjectRaw>
) : JsonAdapter<IziCoreNetworkObject>() {
    companion object {
        /**
         * Sentinel given to the polymorphic factory as its default value; fromJson recognizes it
         * by identity, not equality.
         */
        val rawPointer = IziCoreNetworkObjectRaw(
            __type = "Pointer",
            className = "",
            objectId = ""
        )
    }

    override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
        writeObject(writer, value)
    }

    override fun fromJson(reader: JsonReader): IziCoreNetworkObject? {
        var jsonObject = objectAdapter.fromJson(reader.peekJson()) ?: run {
            reader.skipValue()
            return null
        }
        // Identity check, since the polymorphic adapter returns this same instance for class names
        // it has no subtype for.
        if (jsonObject === rawPointer) {
            Timber.i("Found unregistered class, parsing as IziCoreNetworkObjectRaw")
            jsonObject = rawAdapter.fromJson(reader.peekJson()) ?: return null
        }

        check(jsonObject is IziCoreNetworkObject) {
            "Expected a IziCoreNetworkObject, found ${jsonObject::class.simpleName}"
        }

        val networkObject = jsonObject

        // Pointer objects are not returned
        if (networkObject.type == "Pointer") {
            reader.skipValue()
            return null
        }

        // The peeked copies never moved the original reader, so the value is consumed here.
        reader.skipValue()

        return networkObject
    }

    fun writeObject(writer: JsonWriter, item: IziCoreNetworkObject?) {
        if (item is IziCoreNetworkObjectRaw) {
            rawAdapter.toJson(writer, item)
        } else {
            objectAdapter.toJson(writer, item)
        }
    }

    class ObjectAdapterFactory(
        private val objectRepository: ClassNameRegistry
    ) : JsonAdapter.Factory {

        private val lazyClassMap = lazy(
            initializer = { buildClassMap() }
        )

        /**
         * Runs on the first create call for IziCoreNetworkObject, so the registry must be filled
         * before then. An empty map throws, and since the lazy keeps no value after a throw, a
         * later call tries again. Each registry entry maps a class to its className label.
         */
        private fun buildClassMap(): PolymorphicJsonAdapterFactory<IziCoreNetworkObject>  {
            val objectMap = objectRepository.classNameMap

            if (objectMap.isEmpty()) {
                error("${ClassNameRegistry::class.simpleName} not initialized")
            }

            var classMap = PolymorphicJsonAdapterFactory.of(
                IziCoreNetworkObject::class.java,
                "className"
            )

            objectMap.forEach { (objectClass, className) ->
                @Suppress("UNCHECKED_CAST")
                classMap = classMap.withSubtype(
                    objectClass as Class<out IziCoreNetworkObject>,
                    className
                )
            }

            return classMap.withDefaultValue(
                rawPointer
            )
        }

        private val classMap by lazyClassMap

        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            if (type != IziCoreNetworkObject::class.java) {
                return null
            }

            val objectAdapter = classMap
                .create(
                    type,
                    annotations,
                    moshi
                )
                ?: return null

            val rawAdapter = moshi.adapter(IziCoreNetworkObjectRaw::class.java)

            @Suppress("UNCHECKED_CAST")
            return ObjectAdapter(objectAdapter as JsonAdapter<Any>, rawAdapter)
        }

    }
}
