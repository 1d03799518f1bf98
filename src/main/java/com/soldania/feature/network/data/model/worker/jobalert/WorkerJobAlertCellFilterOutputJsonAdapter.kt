/*
 * Turns a JSON object with search and location keys into WorkerJobAlertCellFilterOutput, and back.
 * The location value goes to the adapter Moshi provides for
 * WorkerJobAlertCellFilterLocationOutput. Any exception thrown while reading that nested object
 * propagates at once, before this adapter checks its own error set. Both keys are required; null
 * or absent values are collected and reported together before construction.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WorkerJobAlertCellFilterOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerJobAlertCellFilterOutput>() {
    /**
     * Index 0 is search and index 1 is location, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("search", "location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "search")

    private val workerJobAlertCellFilterLocationOutputAdapter:
            JsonAdapter<WorkerJobAlertCellFilterLocationOutput> =
        moshi.adapter(WorkerJobAlertCellFilterLocationOutput::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): WorkerJobAlertCellFilterOutput {
        var errors: Set<String?> = setOf()
        var search: String? = null
        var location: WorkerJobAlertCellFilterLocationOutput? = null
        var searchSet: Boolean = false
        var locationSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("search", "search", reader).message
                        // Setting searchSet keeps a null search from also being reported as
                        // missing, so {"search": null, "location": {...}} fails with a single
                        // unexpected-null message.
                        searchSet = true
                    } else {
                        search = fromJson
                    }
                }
                1 -> {
                    val fromJson = workerJobAlertCellFilterLocationOutputAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("location", "location", reader).message
                        locationSet = true
                    } else {
                        location = fromJson
                    }
                }
                -1 -> {
                    // Unrecognized keys are consumed whole, including any nested objects, so they
                    // cannot shift the read position.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!searchSet && search == null) {
            errors = errors + missingProperty("search", "search", reader).message
        }
        if (!locationSet && location == null) {
            errors = errors + missingProperty("location", "location", reader).message
        }
        // If search is missing and location is null, the exception message has two lines, one from
        // each check.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }
        val result = WorkerJobAlertCellFilterOutput(
            search = search!!,
            location = location!!
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WorkerJobAlertCellFilterOutput?) {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("search")
        stringAdapter.toJson(writer, value_.search)
        writer.name("location")
        // The nested adapter writes location as a nested JSON object under the location key.
        workerJobAlertCellFilterLocationOutputAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("WorkerJobAlertCellFilterOutput").append(')')
        }
}
