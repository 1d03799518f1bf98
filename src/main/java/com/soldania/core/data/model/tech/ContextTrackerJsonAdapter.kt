/*
 * Converts ContextTracker to and from a JSON object whose required properties key holds an object
 * of arbitrary values. fromJson skips unknown keys and records an error for a null or absent
 * properties. All recorded messages are thrown together after endObject, and toJson writes the
 * single key.
 */
package com.soldania.core.data.model.tech

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContextTrackerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContextTracker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    /**
     * Values are typed as a wildcard of Any, so nested JSON goes through Moshi's generic object
     * handling: objects become maps, arrays become lists, and a number such as 3 comes back as
     * 3.0.
     */
    private val properties: JsonAdapter<Map<String, *>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.subtypeOf(Any::class.java)
        ),
        emptySet(),
        "properties"
    )


    override fun toString(): String = "GeneratedJsonAdapter(ContextTracker)"

    override fun fromJson(reader: JsonReader): ContextTracker? {
        // Collected error messages, reported together once the object is read
        var errors: Set<String?> = emptySet()
        // True once properties was seen as JSON null, which suppresses the missing-key error for
        // it.
        var flag = false
        var mutableMap: Map<String, *>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = properties.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("properties", "properties", reader).message
                        flag = true
                    } else {
                        mutableMap = value
                    }
                }
            }
        }
        reader.endObject()


        if (!flag && mutableMap == null) {
            errors = errors + Util.missingProperty("properties", "properties", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Non-null here because every path that leaves mutableMap null added an error above.
        return ContextTracker(mutableMap!!)
    }

    override fun toJson(writer: JsonWriter, value: ContextTracker?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("properties")
        properties.toJson(writer, value.properties)
        writer.endObject()
    }
}
