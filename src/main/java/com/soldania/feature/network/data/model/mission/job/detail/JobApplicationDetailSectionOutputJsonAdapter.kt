/*
 * Reads and writes one section of a job application detail page as JSON. fromJson consumes the
 * whole object and matches names by index against the options table. It records an error for each
 * key whose value is null where a non-null value is required, and throws all such errors together
 * after endObject. Every key is optional: an absent sectionContent becomes an empty list, and the
 * three extra keys "__type", "objectId" and "className" are set on the built object only when
 * present. toJson writes all six keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class JobApplicationDetailSectionOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobApplicationDetailSectionOutput>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "sectionTitle",
        "sectionSubtitle", "__type", "objectId", "className")

    private val listOfJobApplicationDetailOutputAdapter:
            JsonAdapter<List<JobApplicationDetailOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        JobApplicationDetailOutput::class.java), emptySet(), "sectionContent")

    /**
     * This adapter serves the title and subtitle, which accept JSON null, while stringAdapter
     * serves the three keys where null is an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sectionTitle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "__type")

    public override fun fromJson(reader: JsonReader): JobApplicationDetailSectionOutput {
        var sectionContent: List<JobApplicationDetailOutput>? = null
        var sectionTitle: String? = null
        var sectionSubtitle: String? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Because this is a Set, identical messages collapse; no missing-property check follows
        // because no key is required.
        var error: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = listOfJobApplicationDetailOutputAdapter.fromJson(reader)
                    // Example: "sectionContent": null records an error and fails the parse,
                    // whereas omitting the key yields an empty list below.
                    if (result != null) sectionContent = result
                    else error += EventModel.unexpectedNull("sectionContent",
                        "sectionContent", reader).message
                }
                // A JSON null and an absent key both leave sectionTitle null, so the two cases
                // cannot be told apart.
                1 -> sectionTitle = nullableStringAdapter.fromJson(reader)
                2 -> sectionSubtitle = nullableStringAdapter.fromJson(reader)
                3 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) _type = result
                    else error += EventModel.unexpectedNull("__type", "__type", reader).message
                }
                4 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) objectId = result
                    else error += EventModel.unexpectedNull("objectId", "objectId", reader).message
                }
                5 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) className = result
                    else error += EventModel.unexpectedNull("className", "className", reader).message
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is thrown only after the object is closed, so one exception lists every bad key at
        // once.
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))

        return JobApplicationDetailSectionOutput(
            sectionContent = sectionContent ?: emptyList(),
            sectionTitle = sectionTitle,
            sectionSubtitle = sectionSubtitle,
        ).also {
            if (_type != null) it.type = _type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    public override fun toJson(writer: JsonWriter, value_:
    JobApplicationDetailSectionOutput?): Unit {
        // Null values are rejected instead of being written as JSON null.
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionContent")
        listOfJobApplicationDetailOutputAdapter.toJson(writer, value_.sectionContent)
        writer.name("sectionTitle")
        nullableStringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("sectionSubtitle")
        nullableStringAdapter.toJson(writer, value_.sectionSubtitle)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }

    public override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("EvsaViaDetailSectionOutput").append(')')
    }
}
