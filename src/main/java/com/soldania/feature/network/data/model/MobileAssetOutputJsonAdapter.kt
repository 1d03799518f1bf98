/*
 * Converts MobileAssetOutput to and from a JSON object with Moshi, with a String adapter for type
 * and the base-object fields and a Pointer adapter for android. Only type has a mask bit, because
 * android has no default and must appear with a non-null value. fromJson gathers null-value and
 * missing-property messages while reading and throws them together after the object ends. It then
 * builds the result and assigns __type, objectId and className.
 */
package com.soldania.feature.network.data.model

import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import kotlin.jvm.internal.DefaultConstructorMarker

class MobileAssetOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MobileAssetOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "android", "__type", "objectId",
            "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Resolves the generic Pointer of ImageAndroidOutput type once, so each call reuses the same
     * adapter.
     */
    private val pointerAdapter: JsonAdapter<Pointer<ImageAndroidOutput>> =
            moshi.adapter(Types.newParameterizedType(Pointer::class.java,
        ImageAndroidOutput::class.java), emptySet(), "android")

    override fun fromJson(reader: JsonReader): MobileAssetOutput {
        var type: String? = null
        var android: Pointer<ImageAndroidOutput>? = null
        // Tells an explicit null apart from an absent key after the loop, so the same property is
        // not reported twice.
        var androidWasNull = false
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        var errors: Set<String?> = emptySet()
        // A constructor property's bit is cleared once its name has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("type", "type", reader).message
                    } else {
                        type = read
                    }
                    // Only bit 0 is used; type is the sole constructor property with a default.
                    mask = mask and 1.inv()
                }
                // No mask bit is cleared here because android has no default value to fall back
                // on.
                1 -> {
                    val read = pointerAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("android", "android", reader).message
                        androidWasNull = true
                    } else {
                        android = read
                    }
                }
                2 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        _type = read
                    }
                }
                3 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = read
                    }
                }
                4 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = read
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName came first, since selectName leaves an unmatched name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null was already reported above.
        if (!androidWasNull && android == null) {
            // A missing android is reported alongside any null errors, so one exception lists
            // every problem in the object.
            errors = errors + EventModel.missingProperty("android", "android", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        val result: MobileAssetOutput
        // -2 means type was read. Both casts cannot fail here because a null type and a null or
        // missing android all throw above. Example: an object with only android leaves mask at -1,
        // so the default-argument constructor gives type the empty string.
        if (mask == -2) {
            result = MobileAssetOutput(type = type as String, android = android as Pointer<ImageAndroidOutput>)
        } else {
            // Properties that were not read take their declared defaults.
            result = MobileAssetOutput::class.java.getDeclaredConstructor(
                String::class.java,
                Pointer::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(type, android, mask, null)
        }
        // Assigned after construction and only when non-null, so absent keys leave the base-object
        // values as they were.
        if (_type != null) {
            result.__type = _type
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MobileAssetOutput?) {
        // Rejects a null instance; use nullSafe to write JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("android")
        pointerAdapter.toJson(writer, value.android)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns GeneratedJsonAdapter(MobileAssetOutput).
        return buildString(38) {
            append("GeneratedJsonAdapter"
                       + '('
                       + "MobileAssetOutput"
                       + ')')
        }
    }
}
