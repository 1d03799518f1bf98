/*
 * Converts JobOfferJobTreeOutput to and from JSON: a string "title", a "jobDetails" list of
 * JobOfferJobDetailTreeOutput, and the three base string fields. The list goes through a Moshi
 * list adapter, which looks up the element adapter for the detail entries. fromJson records in a
 * bit mask which of the two constructor parameters appeared, then picks the matching constructor
 * call so the missing ones keep their defaults. As in the other adapters, null values are
 * collected and thrown together, and the base fields are set after construction.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class JobOfferJobTreeOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferJobTreeOutput>() {
    /**
     * The order gives the selectName indices: 0 title, 1 jobDetails, 2 to 4 the base fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "jobDetails", "__type", "objectId", "className")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The parameterized List type makes Moshi read each element as JobOfferJobDetailTreeOutput,
     * not as a generic map.
     */
    private val jobDetailsAdapter: JsonAdapter<List<JobOfferJobDetailTreeOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JobOfferJobDetailTreeOutput::class.java),
            emptySet(), "jobDetails")

    override fun toJson(writer: JsonWriter, value: JobOfferJobTreeOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("jobDetails")
        jobDetailsAdapter.toJson(writer, value.jobDetails)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JobOfferJobTreeOutput {
        // Null-value messages, thrown together after the whole object has been read.
        var set: Set<String?> = emptySet()
        reader.beginObject()
        var jobOfferJobTreeOutputTitle: String? = null
        var jobOfferJobTreeOutputJobDetails: List<JobOfferJobDetailTreeOutput>? = null
        var jobOfferJobTreeOutputType: String? = null
        var jobOfferJobTreeOutputObjectId: String? = null
        var jobOfferJobTreeOutputClassName: String? = null
        // Each cleared bit marks a constructor parameter read from the JSON; the others keep their defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobTreeOutputTitle = value else set =
                            set + EventModel.unexpectedNull("title", "title", reader).message
                    // Clears bit 0 for title: -1 becomes -2, or -3 becomes -4 if jobDetails was
                    // already read.
                    mask = mask and 1.inv()
                }
                1 -> {
                    val value: List<JobOfferJobDetailTreeOutput>? = jobDetailsAdapter.fromJson(reader)
                    if (value != null) jobOfferJobTreeOutputJobDetails = value else set =
                            set + EventModel.unexpectedNull("jobDetails", "jobDetails", reader).message
                    // Clears bit 1 for jobDetails: -1 becomes -3, or -2 becomes -4. AND is
                    // order-independent, so the key order in the JSON does not matter.
                    mask = mask and 2.inv()
                }
                2 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobTreeOutputType = value else set =
                            set + EventModel.unexpectedNull("__type", "__type", reader).message
                }
                3 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobTreeOutputObjectId = value else set =
                            set + EventModel.unexpectedNull("objectId", "objectId", reader).message
                }
                4 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferJobTreeOutputClassName = value else set =
                            set + EventModel.unexpectedNull("className", "className", reader).message
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (set.isNotEmpty()) {
            throw JsonDataException(set.joinToString("\n"))
        }
        // Picks the constructor call from the mask: -4 means both keys were present, -2 only
        // title, -3 only jobDetails, and anything else (-1) neither. This is reached only when no
        // null errors occurred, so each !! refers to a value that was read.
        return when (mask) {
            -4 -> JobOfferJobTreeOutput(
                title = jobOfferJobTreeOutputTitle!!,
                jobDetails = jobOfferJobTreeOutputJobDetails!!,
            )
            -2 -> JobOfferJobTreeOutput(title = jobOfferJobTreeOutputTitle!!)
            -3 -> JobOfferJobTreeOutput(jobDetails = jobOfferJobTreeOutputJobDetails!!)
            else -> JobOfferJobTreeOutput()
        }.also {
            // The base fields are applied after construction, and only the keys that held values
            // overwrite the base-class state.
            if (jobOfferJobTreeOutputType != null) it.type = jobOfferJobTreeOutputType
            if (jobOfferJobTreeOutputObjectId != null) it.objectId = jobOfferJobTreeOutputObjectId
            if (jobOfferJobTreeOutputClassName != null) it.className = jobOfferJobTreeOutputClassName
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(JobOfferDraroLixOutput)"
}
