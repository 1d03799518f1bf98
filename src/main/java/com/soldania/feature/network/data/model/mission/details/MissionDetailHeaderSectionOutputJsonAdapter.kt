/*
 * Converts the mission detail header section to and from a JSON object with Moshi. The nested
 * "data" object goes to Moshi's adapter for MissionDetailHeaderOutput, and the three metadata keys
 * go to a String adapter. fromJson collects null and missing-value messages in a set and throws
 * them together as one JsonDataException once the object is closed, so the section is built only
 * when data is present and non-null. toJson writes the same four keys and sends the type property
 * out under "__type".
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class MissionDetailHeaderSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailHeaderSectionOutput>() {

    /**
     * selectName returns indices in this order: data 0, __type 1, objectId 2, className 3, which
     * the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "__type", "objectId", "className")
    private val dataAdapter: JsonAdapter<MissionDetailHeaderOutput> = moshi.adapter(MissionDetailHeaderOutput::class.java, emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")


    override fun fromJson(reader: JsonReader): MissionDetailHeaderSectionOutput {
        var data: MissionDetailHeaderOutput? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var errors = emptySet<String?>()

        reader.beginObject()
        var data0_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = dataAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("data_", "data", reader).message
                        // This marks that the null was already reported, so the missing check
                        // after the loop adds no second message for data.
                        data0_set = true
                    } else {
                        data = value
                    }
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                3 -> {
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
        // data has no default; a body without that key, such as one holding only "__type", gets a
        // missing-property error and the method throws.
        if ((data0_set xor true) && data == null) {
            errors = errors + Util.missingProperty("data_", "data", reader).message
        }

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // data!! cannot fail here, because a missing or null data has already made errors
        // non-empty and thrown.
        return MissionDetailHeaderSectionOutput(
            data!!
        ).also {
            // The "__type" value lands in type; each metadata value is copied only when its key
            // carried one, so an absent key leaves the constructed object's own value in place.
            if (type != null) it.type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: MissionDetailHeaderSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value?.data)
        writer.name("__type")
        stringAdapter.toJson(writer, value?.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value?.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value?.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionDetailHeaderSectionOutput)"
}
