/*
 * Moshi adapter for Any that inspects JSON objects before decoding. A __type of Date, File or
 * GeoPoint goes to that type's adapter, and a __type of Object or Pointer with a className is read
 * as a Pointer of the registered class. Objects with neither key fall back to the next Any
 * adapter. The keys are scanned on a peeked copy, so whichever adapter is chosen reads the value
 * from the untouched original reader. Unregistered class names map to IziCoreNetworkObjectRaw, and
 * other __type values are skipped as null.
 */
package renrelix

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObjectRaw
import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber
import app.network.ClassNameRegistry
import java.lang.reflect.Type
import java.util.Date

class PointerAdapter private constructor(
    private val moshi: Moshi,
    private val objectAdapter: JsonAdapter<Any>,
    private val dateAdapter: JsonAdapter<Date>,
    private val fileAdapter: JsonAdapter<IziCoreNetworkFile>,
    private val geoPointAdapter: JsonAdapter<IziCoreNetworkGeoPoint>,
    private val objectRepository: ClassNameRegistry
) : JsonAdapter<Any>() {
    private fun readPointer(reader: JsonReader, clazz: Class<*>): Any? {
        // Builds Pointer<clazz> so Moshi resolves the adapter for that parameterized type on each
        // read.
        val pointerType = Types.newParameterizedType(Pointer::class.java, clazz)
        return moshi.adapter<Any?>(pointerType).fromJson(reader)
    }

    override fun fromJson(reader: JsonReader): Any? {
        // Non-objects such as strings, numbers and arrays skip the scan.
        if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            return objectAdapter.fromJson(reader)
        }
        val peekReader = reader.peekJson()
        var type: String? = null
        var objectClass: Class<*>? = null
        with(peekReader) {
            beginObject()
            while (hasNext()) {
                when (nextName()) {
                    "__type" -> {
                        type = nextString()
                        when (type) {
                            "Date" -> {
                                return dateAdapter.fromJson(reader)
                            }
                            "File" -> {
                                return fileAdapter.fromJson(reader)
                            }
                            "GeoPoint" -> {
                                return geoPointAdapter.fromJson(reader)
                            }

                            "Object", "Pointer" -> {
                            }
                            else -> {
                                // Consumes the value on the original reader, since the peek copy
                                // never advanced it.
                                reader.skipValue()
                                Timber.w("Unsupported type $type")
                                return null
                            }
                        }
                    }
                    "className" -> {
                        val className = nextString()
                        objectClass = objectRepository.getClassForName(className)
                        if (objectClass == null) {
                            Timber.i("Unregistered class $className")
                            objectClass = IziCoreNetworkObjectRaw::class.java
                        }
                    }
                    else -> skipValue()
                }
                // Checked after every key, so key order does not matter: for
                // {"__type":"Pointer","className":"Foo",...}, the pointer is read as soon as
                // className is seen, and the remaining keys are left to the pointer adapter.
                if (objectClass != null && type != null) {
                    return readPointer(reader, objectClass)
                }
            }
            return when {
                objectClass == null && type == null -> {
                    objectAdapter.fromJson(reader)
                }

                else -> {
                    // Reached when only one of __type (Object or Pointer) and className was
                    // present.
                    error("Found objectClass: $objectClass, type: $type")
                }
            }
        }
    }

    /**
     * Writing is not specialized; every value goes to the fallback adapter.
     */
    override fun toJson(writer: JsonWriter, value: Any?) {
        objectAdapter.toJson(writer, value)
    }

    class PointerAdapterFactory(
        private val objectRepository: ClassNameRegistry
    ) : JsonAdapter.Factory {

        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            return if (type == Any::class.java) {
                // nextAdapter skips this factory, so the fallback is the adapter Moshi would
                // otherwise give for Any.
                val objectAdapter = moshi.nextAdapter<Any>(
                    this,
                    type,
                    annotations
                )
                val dateAdapter = moshi.adapter(Date::class.java)
                val fileAdapter = moshi.adapter(IziCoreNetworkFile::class.java)
                val geoPointAdapter = moshi.adapter(IziCoreNetworkGeoPoint::class.java)
                PointerAdapter(
                    moshi = moshi,
                    objectAdapter = objectAdapter,
                    dateAdapter = dateAdapter,
                    fileAdapter = fileAdapter,
                    geoPointAdapter = geoPointAdapter,
                    objectRepository = objectRepository
                )
            } else {
                null
            }
        }
    }
}
