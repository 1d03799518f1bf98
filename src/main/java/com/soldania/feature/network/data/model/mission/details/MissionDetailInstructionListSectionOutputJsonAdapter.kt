/*
 * Converts the instruction list section to and from JSON with Moshi, using a String adapter for
 * title and the metadata keys and a List<MissionInstructionOutput> adapter for data. fromJson
 * reads each known key into a local variable, skips unknown ones, and gathers any explicit null
 * into an error set that is thrown as one JsonDataException after the object closes. No key is
 * required here: a missing title or data falls back to an empty string or an empty list, matching
 * the constructor defaults. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class MissionDetailInstructionListSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailInstructionListSectionOutput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "data", "__type", "objectId", "className")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The adapter is built from a parameterized type so Moshi resolves it for a list of
     * MissionInstructionOutput elements rather than an untyped list.
     */
    private val listAdapter: JsonAdapter<List<MissionInstructionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MissionInstructionOutput::class.java), emptySet(), "data")


    override fun fromJson(reader: JsonReader): MissionDetailInstructionListSectionOutput {
        var title: String? = null
        var data: List<MissionInstructionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var errors = emptySet<String?>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // An explicit null is an error even though the key may be omitted: a title of
                    // null throws, while leaving title out yields "".
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }
                }

                1 -> {
                    // Only a null for the whole list is reported here; the list adapter itself
                    // deals with the individual elements.
                    val value = listAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("data_", "data", reader).message
                    } else {
                        data = value
                    }
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // The elvis fallbacks repeat the constructor defaults; for example, a body holding only a
        // title of "Steps" gives that title and an empty data list.
        return MissionDetailInstructionListSectionOutput(
            title ?: "",
            data ?: emptyList()
        ).also {
            // type takes the value of the "__type" key and is set only if that key carried one, as
            // are objectId and className.
            if (type != null) it.type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: MissionDetailInstructionListSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // type is written under "__type", the same key fromJson reads it from, so a written
        // section reads back with its metadata.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value?.title)
        writer.name("data")
        listAdapter.toJson(writer, value?.data)
        writer.name("__type")
        stringAdapter.toJson(writer, value?.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value?.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value?.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionDetailInstructionListSectionOutput)"
}
