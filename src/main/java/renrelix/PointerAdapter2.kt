/*
 * Moshi adapter that reads and writes Pointer values either as a full embedded object or as a bare
 * reference with __type, className and objectId. Reading first tries the delegate adapter for the
 * pointed type on a peeked copy of the input and, if that yields an object, wraps it; otherwise it
 * parses the reference fields. Writing mirrors this: pointers holding data go through the
 * delegate, others are written as reference fields. The nested factory creates instances for
 * parameterized Pointer types.
 */
package renrelix

import app.pointer.TypeArguments
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PointerAdapter2 private constructor(private val delegate: JsonAdapter<IziCoreNetworkObject>)
    : JsonAdapter<Pointer<IziCoreNetworkObject>>() {

    private class UnknownPointerTypeException(val type: String) : IllegalStateException("Attempting to deserialize a pointer, but found __type $type")

    /**
     * Reads keys in any order and skips unknown ones; __type must be Pointer or Object, the latter
     * marking the pointer as fetched. For example
     * {"__type":"Pointer","className":"Language","objectId":"a1"} yields an unfetched pointer. A
     * missing objectId or className throws IllegalStateException after the object is closed.
     */
    private fun readPointer(reader: JsonReader): Pointer<IziCoreNetworkObject> {
        var objectId: String? = null
        var className: String? = null
        var fetched = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "__type" -> {
                    val type = reader.nextString()
                    fetched = type == "Object"
                    if (type != "Pointer" && !fetched) {
                        throw UnknownPointerTypeException(type)
                    }
                }
                "className" -> className = reader.nextString()
                "objectId" -> objectId = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

		if (objectId == null) throw IllegalStateException("objectId not found")

		if (className == null) throw IllegalStateException("className not found")
		
        return Pointer.fromObjectId<IziCoreNetworkObject>(objectId!!, className!!).apply { 
            this.fetched = fetched
        }
    }

    private fun writePointerFields(writer: JsonWriter, pointer: Pointer<IziCoreNetworkObject>) {
        writer.beginObject()
        writer.name("__type")
        writer.value("Pointer")
        writer.name("className")
        writer.value(pointer.className)
        writer.name("objectId")
        writer.value(pointer.objectId)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, pointer: Pointer<IziCoreNetworkObject>?) {
        writeValue(writer, pointer)
    }

    /**
     * A JSON null is consumed and returned as null before any parsing is tried.
     */
    override fun fromJson(reader: JsonReader): Pointer<IziCoreNetworkObject>? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Pointer<IziCoreNetworkObject>>()
        }

        // First try to read the full object; on failure fall back to a bare pointer
        val (`object`, moshiObjectParsingError) = try {
            // peekJson reads a copy, so the main reader stays at the value's start and readPointer
            // can still parse it if this fails.
            delegate.fromJson(reader.peekJson()) to null
        } catch (error: Exception) {
            null to error
        }

        if (`object` != null) {
            // The object was read from the peeked copy, so the main reader must skip the value to
            // move past it.
            reader.skipValue()
            return Pointer.fromObject(`object`)
        }

        val pointer = try {
            readPointer(reader)
        } catch (error: UnknownPointerTypeException) {
            // A full object that failed to parse reports the original parsing error
            val moshiErrorToShow = if (error.type == "Object") moshiObjectParsingError else null
            throw (moshiErrorToShow ?: error)
        }

        // An Object that the delegate could not parse still returns a fetched pointer without
        // data; the parse error is only logged at verbose level.
        if (moshiObjectParsingError != null && pointer.fetched) Timber.v(moshiObjectParsingError, "Error (caught) while parsing object")

        return pointer
    }
	
    /**
     * Data decides the form, not the fetched flag: a pointer without data is always written with
     * __type Pointer.
     */
    fun writeValue(writer: JsonWriter, pointer: Pointer<IziCoreNetworkObject>?) {
	
		if (pointer == null) {
		
			writer.nullValue()
			
		} else if (pointer.hasData()) {
		
            delegate.toJson(writer, pointer.data)
			
        } else {
            writePointerFields(writer, pointer)
        }
    }

    class PointerAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Returning null lets Moshi try other factories, both for non-Pointer types and for a
            // raw Pointer with no type argument.
            if (Types.getRawType(type) != Pointer::class.java) return null

			if (type !is ParameterizedType) return null

            // The delegate is built from the raw class of the first type argument, so generic
            // parameters of that type are dropped.
            val delegate = moshi.adapter<IziCoreNetworkObject>(Types.getRawType(TypeArguments.typeArgument(type, 0)))

            return PointerAdapter2(delegate)
        }
    }
}
