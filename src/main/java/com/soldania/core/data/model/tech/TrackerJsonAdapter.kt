/*
 * Converts Tracker to and from JSON with a required eventName and an optional properties object.
 * fromJson skips unknown keys and collects errors, throwing them together after the object ends.
 * When properties is absent, it builds Tracker with only eventName so the constructor's empty
 * default applies. toJson writes both keys.
 */
package com.soldania.core.data.model.tech

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tracker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "properties")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventName")

    /**
     * Value type is Any rather than a wildcard, matching the non-null values declared on
     * Tracker.properties.
     */
    private val properties: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "properties"
    )


    override fun toString(): String = "GeneratedJsonAdapter(Tracker)"

    override fun fromJson(reader: JsonReader): Tracker? {
        // Collected error messages, reported together once the object is read
        var errors: Set<String?> = emptySet()
        // Only eventName has a null flag; properties needs none because its absence is not an
        // error.
        var flag: Boolean = false
        var string: String? = null
        var mutableMap: Map<String, Any>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("eventName", "eventName", reader).message
                        flag = true
                    } else {
                        string = value
                    }
                }
                1 -> {
                    val value = properties.fromJson(reader)
                    // Example: {"eventName":"open","properties":null} ends in a JsonDataException,
                    // while omitting properties gives Tracker("open", emptyMap()).
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("properties", "properties", reader).message
                    } else {
                        mutableMap = value
                    }
                }
            }
        }

        reader.endObject()

        // The missing-key error is added for eventName only when it was not already reported as
        // null.
        if (!flag && string == null) {
            errors = errors + Util.missingProperty("eventName", "eventName", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Without a "properties" entry the default value of Tracker applies
        return mutableMap?.let { Tracker(string!!, it) } ?: Tracker(string!!)
    }

    override fun toJson(writer: JsonWriter, value: Tracker?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        // Written even when the map is empty, so reading the output back yields an equal Tracker.
        writer.name("properties")
        properties.toJson(writer, value.properties)
        writer.endObject()
    }
}
