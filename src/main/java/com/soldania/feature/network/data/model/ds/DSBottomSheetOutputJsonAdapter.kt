/*
 * Converts between JSON objects and DSBottomSheetOutput using Moshi's streaming reader and writer.
 * fromJson reads keys in any order into local variables. It collects a message for every explicit
 * null and then throws them together in one JsonDataException. A bit mask records which of icon,
 * title and description were present, and it decides between the plain constructor and the
 * default-filling one found by reflection. The inherited keys __type, objectId and className are
 * set on the object after it is built, and toJson writes all six keys back in a fixed order.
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

public class DSBottomSheetOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DSBottomSheetOutput>() {
    /**
     * The order of these keys fixes the indices that selectName returns: 0 icon, 1 title, 2
     * description, 3 __type, 4 objectId, 5 className. Reordering them means renumbering the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "title",
            "description", "__type", "objectId", "className")

    /**
     * This one adapter serves all six keys. It returns null for a JSON null, and fromJson reports
     * that as an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DSBottomSheetOutput").append(')') }

    public override fun fromJson(reader: JsonReader): DSBottomSheetOutput {
        // Messages of all invalid values, reported together once the object has been read
        var errors = emptySet<String?>()
        reader.beginObject()
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var oType: String? = null
        var objectId: String? = null
        var className: String? = null
        // Starts with every bit set. Reading icon, title or description clears bit 0, 1 or 2, so a
        // low bit that is still set means that key never appeared.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside options has its whole value skipped, including nested objects,
                    // so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value. A null still clears the mask
                    // bit below, which has no effect because the collected error is thrown before
                    // construction.
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("icon", "icon", reader).message
                    } else {
                        icon = value
                    }

                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }

                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("description", "description", reader).message
                    } else {
                        description = value
                    }

                    _mask = _mask and 0xfffffffb.toInt()
                }
                // The inherited keys leave the mask alone because they are not constructor
                // parameters.
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        oType = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                5 -> {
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
        // 0xfffffff8 has bits 0 to 2 cleared, so all three keys were read and the !! casts below
        // cannot fail.
        if (_mask == 0xfffffff8.toInt()) {
            return DSBottomSheetOutput(
                icon = icon!!,
                title = title!!,
                description = description!!
            ).also {
                // Absent inherited keys leave whatever value the new object already holds.
                oType?.let { f -> it.type = f }
                objectId?.let { f -> it.objectId = f }
                className?.let { f -> it.className = f }
            }
        } else {
            // Constructor generated for the default values; each set bit of the mask marks an absent field
            val parameterTypes = arrayOf<Class<*>?>(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            val localVarargsArray = arrayOfNulls<Any?>(5)
            localVarargsArray[0] = icon
            localVarargsArray[1] = title
            localVarargsArray[2] = description
            // Example: with only icon and title present, the mask is -1 and ~1 and ~2 =
            // 0xfffffffc. Bit 2 is still set, so description takes its declared default. The last
            // slot stays null for the DefaultConstructorMarker.
            localVarargsArray[3] = _mask
            return DSBottomSheetOutput::class.java.getDeclaredConstructor(*parameterTypes)
                    .newInstance(*localVarargsArray).apply {
                oType?.let { f -> this.type = f }
                objectId?.let { f -> this.objectId = f }
                className?.let { f -> this.className = f }
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: DSBottomSheetOutput?) {
        // Null is refused; callers that must write null wrap this adapter with nullSafe().
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
