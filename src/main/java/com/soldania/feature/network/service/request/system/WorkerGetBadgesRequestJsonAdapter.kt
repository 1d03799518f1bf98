/*
 * Converts WorkerGetBadgesRequest to and from a JSON object holding one string under "source".
 * fromJson walks the keys, keeps the last non-null "source" and skips all other keys. It reports a
 * null or missing value through a single JsonDataException. toJson writes the one key and rejects
 * a null request.
 */
package com.soldania.feature.network.service.request.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerGetBadgesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerGetBadgesRequest>() {
    /**
     * Matching against this prebuilt option list returns 0 for "source" and -1 for every other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "source")


    override fun fromJson(reader: JsonReader): WorkerGetBadgesRequest {
        var errors = emptySet<String?>()

        reader.beginObject()
        var source: String? = null
        // Separates an explicit null from an absent key: {"source":null} adds only the
        // unexpected-null message, and {} adds only the missing-property one.
        var sourceWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += EventModel.unexpectedNull("source", "source", reader).message
                        sourceWasNull = true
                    } else {
                        source = value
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
        if (!sourceWasNull && source == null) {
            errors += EventModel.missingProperty("source", "source", reader).message
        }
        // All collected messages go into one exception, one per line. Reaching the constructor
        // means source holds a string.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return WorkerGetBadgesRequest(
                source = source!!
                )
    }

    override fun toJson(writer: JsonWriter, value: WorkerGetBadgesRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerGetBadgesRequest)"
}
