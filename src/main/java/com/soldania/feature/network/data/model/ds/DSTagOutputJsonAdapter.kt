/*
 * Converts between JSON objects and DSTagOutput. fromJson collects every explicit-null error and
 * throws them together once the object is closed. A bit mask tracks whether title and color were
 * read, so absent ones can take their declared defaults through a reflected constructor. The
 * inherited keys __type, objectId and className are applied after construction, and toJson always
 * writes all five keys.
 */
package com.soldania.feature.network.data.model.ds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

public class DSTagOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DSTagOutput>() {
    /**
     * selectName returns the position in this list: 0 title, 1 color, 2 __type, 3 objectId, 4
     * className. The when branches below depend on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "color",
            "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("DSTagOutput").append(')') }

    public override fun fromJson(reader: JsonReader): DSTagOutput {
        // Messages of all invalid values, reported together once the object has been read
        var errors = emptySet<String?>()
        reader.beginObject()
        var title: String? = null
        var color: String? = null
        var oType: String? = null
        var objectId: String? = null
        var className: String? = null
        // Bit 0 stands for title and bit 1 for color. Each bit is cleared when its key is read,
        // whatever the value.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value wins.
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }

                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("color", "color", reader).message
                    } else {
                        color = value
                    }

                    _mask = _mask and 0xfffffffd.toInt()
                }
                // Inherited keys do not touch the mask because the constructor never receives
                // them.
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        oType = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
            }
        }
        reader.endObject()
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // 0xfffffffc means both bits 0 and 1 are cleared, so the plain constructor gets two real
        // values.
        if (_mask == 0xfffffffc.toInt()) {
            return DSTagOutput(
                title = title!!,
                color = color!!
            ).also {
                oType?.let { f -> it.type = f }
                objectId?.let { f -> it.objectId = f }
                className?.let { f -> it.className = f }
            }
        } else {
            // Constructor generated for the default values; each set bit of the mask marks an absent field
            val parameterTypes = arrayOf<Class<*>?>(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            // Example: {"color":"red"} gives mask -1 and ~2 = 0xfffffffd. Bit 0 is still set, so
            // title takes its default. An empty object keeps the mask at -1, so both fields
            // default.
            val localVarargsArray = arrayOfNulls<Any?>(4)
            localVarargsArray[0] = title
            localVarargsArray[1] = color
            localVarargsArray[2] = _mask
            return DSTagOutput::class.java.getDeclaredConstructor(*parameterTypes)
                    .newInstance(*localVarargsArray).apply {
                // Only non-null inherited values are assigned. Missing keys keep the object's
                // existing values.
                oType?.let { f -> this.type = f }
                objectId?.let { f -> this.objectId = f }
                className?.let { f -> this.className = f }
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: DSTagOutput?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
