/*
 * Converts JobOfferDraroLixPageOutput to and from a JSON object. The list goes through a Moshi
 * adapter for List<JobOfferJobTreeOutput>, and the three base-class strings share one String
 * adapter. When reading, any key whose value is JSON null is collected as an error, not thrown at
 * once, and every error is thrown together after the object closes. The model is then built from
 * its constructor, and type, objectId and className are assigned afterwards only when their keys
 * held values.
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

/**
 * Reads and writes JobOfferDraroLixPageOutput as "tree" plus the base fields "__type", "objectId"
 * and "className".
 */
internal class JobOfferDraroLixPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferDraroLixPageOutput>() {
    /**
     * Positions in this list are the values selectName returns in fromJson, so 0 is "tree" and 3
     * is "className". Reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tree", "__type", "objectId", "className")
    private val treeAdapter: JsonAdapter<List<JobOfferJobTreeOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JobOfferJobTreeOutput::class.java),
            emptySet(), "tree")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toJson(writer: JsonWriter, value: JobOfferDraroLixPageOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tree")
        treeAdapter.toJson(writer, value.tree)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JobOfferDraroLixPageOutput {
        // Messages for null values, so one exception can report several bad keys at once, for
        // example both "tree" and "objectId".
        var set: Set<String?> = emptySet()
        reader.beginObject()
        var jobOfferDraroLixPageOutputTree: List<JobOfferJobTreeOutput>? = null
        var jobOfferDraroLixPageOutputType: String? = null
        var jobOfferDraroLixPageOutputObjectId: String? = null
        var jobOfferDraroLixPageOutputClassName: String? = null
        // -2 once "tree" was read, otherwise the constructor default is used
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value: List<JobOfferJobTreeOutput>? = treeAdapter.fromJson(reader)
                    if (value != null) jobOfferDraroLixPageOutputTree = value else set =
                            set + EventModel.unexpectedNull("tree", "tree", reader).message
                    // The mask is set even when the value was null. That case never reaches the
                    // constructor, because the error set makes fromJson throw first.
                    mask = -2
                }
                1 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferDraroLixPageOutputType = value else set =
                            set + EventModel.unexpectedNull("__type", "__type", reader).message
                }
                2 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferDraroLixPageOutputObjectId = value else set =
                            set + EventModel.unexpectedNull("objectId", "objectId", reader).message
                }
                3 -> {
                    val value: String? = stringAdapter.fromJson(reader)
                    if (value != null) jobOfferDraroLixPageOutputClassName = value else set =
                            set + EventModel.unexpectedNull("className", "className", reader).message
                }
                -1 -> {
                    // A key that is not in options returns -1 and is skipped together with its
                    // value, so extra fields from the server are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (set.isNotEmpty()) {
            throw JsonDataException(set.joinToString("\n"))
        }
        // The mask is -2 only after a "tree" key was read with a value. A null value had already
        // caused the throw above, so the !! below never sees null, and a missing "tree" key falls
        // back to the constructor default.
        return if (mask == -2) {
            JobOfferDraroLixPageOutput(
                tree = jobOfferDraroLixPageOutputTree!!
            )
        } else {
            JobOfferDraroLixPageOutput()
        }.also {
            // These are not constructor parameters, so they are assigned afterwards. A missing or
            // null key leaves whatever the base class already holds.
            if (jobOfferDraroLixPageOutputType != null) it.type = jobOfferDraroLixPageOutputType
            if (jobOfferDraroLixPageOutputObjectId != null) it.objectId = jobOfferDraroLixPageOutputObjectId
            if (jobOfferDraroLixPageOutputClassName != null) it.className = jobOfferDraroLixPageOutputClassName
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(JobOfferDraroLixPageOutput)"
}
