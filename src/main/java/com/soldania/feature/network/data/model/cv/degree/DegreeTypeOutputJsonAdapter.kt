/*
 * Converts DegreeTypeOutput to and from a JSON object with the keys title, __type, objectId and
 * className, and one shared String adapter reads and writes all four values. fromJson stores each
 * key in a local while reading and collects null-value errors instead of stopping at the first
 * one. Only after the object is closed does it either throw all the errors together or build the
 * result. The title goes through the constructor so that its declared default survives when the
 * key is absent, and the other three values are assigned onto the built object afterwards.
 */
package com.soldania.feature.network.data.model.cv.degree

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class DegreeTypeOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DegreeTypeOutput>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches 0 to 3
     * depend on this order. Reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): DegreeTypeOutput {
        // This is a Set, so two identical messages collapse into one line of the final exception
        // text.
        var errorMessages: Set<String?> = emptySet()
        reader.beginObject()
        var title: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // bit 0 is cleared once "title" has been read
        var mask = -1
        while (reader.hasNext()) {
            // Keys that are not in options give -1 and are skipped together with their values, so
            // extra fields in the payload are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // A JSON null is recorded and parsing goes on, and the mask below is still
                        // cleared. The exception thrown after endObject stops construction, so
                        // title!! never meets null.
                        errorMessages = errorMessages + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errorMessages.isNotEmpty()) {
            throw JsonDataException(errorMessages.joinToString("\n"))
        }
        // an absent "title" keeps its declared default
        val result = if (mask == -2) {
            DegreeTypeOutput(
                title = title!!
            )
        } else {
            DegreeTypeOutput()
        }
        // Only non-null values are assigned, so a missing __type, objectId or className leaves
        // whatever the constructor set.
        return result.apply {
            type?.let { this.type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: DegreeTypeOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the four keys in the same names that options accepts, so the output can be read
        // back by fromJson.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DegreeTypeOutput)"
}
