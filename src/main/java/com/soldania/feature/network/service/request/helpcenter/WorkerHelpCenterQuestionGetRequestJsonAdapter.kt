/*
 * Reads and writes WorkerHelpCenterQuestionGetRequest as a JSON object with optional id and tag
 * keys. fromJson keeps the last value seen for each known key and skips any other key. It never
 * fails for a missing or null field, so {} yields a request with both fields null. toJson writes
 * id and then tag.
 */
package com.soldania.feature.network.service.request.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerHelpCenterQuestionGetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerHelpCenterQuestionGetRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "tag")

    /**
     * A nullable String adapter shared by id and tag.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterQuestionGetRequest)"

    override fun fromJson(reader: JsonReader): WorkerHelpCenterQuestionGetRequest {
        val errors: Set<String?> = emptySet()
        var id: String? = null
        var tag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    tag = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        return WorkerHelpCenterQuestionGetRequest(
            id = id,
            tag = tag,
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterQuestionGetRequest?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("id")
            // Null values go through the same adapter, and whether they appear in the output
            // depends on the writer's null-serialization setting.
            stringAdapter.toJson(writer, value.id)
            writer.name("tag")
            stringAdapter.toJson(writer, value.tag)
            writer.endObject()
        }
    }
}
