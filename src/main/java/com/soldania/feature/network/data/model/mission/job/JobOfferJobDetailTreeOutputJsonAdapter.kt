/*
 * Reads and writes JobOfferJobDetailTreeOutput as a JSON object with "title" and the base fields
 * "__type", "objectId" and "className", all through one String adapter. toJson writes all four
 * names in a fixed order. fromJson accepts the keys in any order, and a repeated key overwrites
 * the earlier value. It records a message for each null value and throws them together once the
 * object is closed. Otherwise it builds the model, passing title only if that key appeared, and
 * then copies in the base fields that were present.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class JobOfferJobDetailTreeOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferJobDetailTreeOutput>() {
    /**
     * The position of each name here is the branch number used in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "__type", "objectId", "className")
    /**
     * A single adapter is enough because all four fields are Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toJson(writer: JsonWriter, value: JobOfferJobDetailTreeOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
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

    override fun fromJson(reader: JsonReader): JobOfferJobDetailTreeOutput {
        // Being a set, it keeps only one copy of identical messages, so a key that is null twice
        // is reported once.
        var set: Set<String?> = emptySet()
        reader.beginObject()
        var jobOfferJobDetailTreeOutputTitle: String? = null
        var jobOfferJobDetailTreeOutputType: String? = null
        var jobOfferJobDetailTreeOutputObjectId: String? = null
        var jobOfferJobDetailTreeOutputClassName: String? = null
        // -2 once "title" was read, otherwise the constructor default is used
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "title" appears twice, the later non-null value wins, but a null
                    // occurrence still adds an error even when another occurrence was valid.
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobDetailTreeOutputTitle = value else set =
                        set + EventModel.unexpectedNull(
                            "title",
                            "title",
                            reader
                        ).message
                    // The title is marked as seen before knowing it is valid. A null title is
                    // caught by the error check, so the !! below stays safe.
                    mask = -2
                }
                1 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobDetailTreeOutputType = value else set =
                        set + EventModel.unexpectedNull(
                            "__type",
                            "__type",
                            reader
                        ).message
                }
                2 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobDetailTreeOutputObjectId = value else set =
                        set + EventModel.unexpectedNull(
                            "objectId",
                            "objectId",
                            reader
                        ).message
                }
                3 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobDetailTreeOutputClassName = value else set =
                        set + EventModel.unexpectedNull(
                            "className",
                            "className",
                            reader
                        ).message
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (set.isNotEmpty()) {
            // Each message goes on its own line. For example, null "title" and "className" values
            // give a two-line exception message.
            throw JsonDataException(set.joinToString("\n"))
        }
        // Without a "title" key, the no-argument constructor supplies its default title.
        return if (mask == -2) {
            JobOfferJobDetailTreeOutput(
                title = jobOfferJobDetailTreeOutputTitle!!
            )
        } else {
            JobOfferJobDetailTreeOutput()
        }.also {
            // The base-class fields are applied after construction and only when their keys held
            // values.
            if (jobOfferJobDetailTreeOutputType != null) it.type = jobOfferJobDetailTreeOutputType
            if (jobOfferJobDetailTreeOutputObjectId != null) it.objectId = jobOfferJobDetailTreeOutputObjectId
            if (jobOfferJobDetailTreeOutputClassName != null) it.className = jobOfferJobDetailTreeOutputClassName
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(JobOfferJobDetailTreeOutput)"
}
