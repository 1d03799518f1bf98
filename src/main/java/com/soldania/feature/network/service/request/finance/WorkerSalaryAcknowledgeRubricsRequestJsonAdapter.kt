/*
 * Converts WorkerSalaryAcknowledgeRubricsRequest to and from JSON with Moshi. fromJson walks the
 * object's keys, matches "id" through the options table and collects problems instead of stopping
 * at the first one. toJson writes the single "id" key. The String adapter is resolved once from
 * the Moshi instance at construction and used in both directions.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerSalaryAcknowledgeRubricsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryAcknowledgeRubricsRequest>() {
    /**
     * For "id", selectName returns index 0 from this table; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("WorkerSalaryAcknowledgeRubricsRequest")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): WorkerSalaryAcknowledgeRubricsRequest {
        // Messages go into a set, so identical ones appear once. After the object is closed, all
        // of them are joined with newlines into one JsonDataException.
        val errors = mutableSetOf<String?>()
        reader.beginObject()
        var id: String? = null
        // This flag is set only when an explicit JSON null was seen, so the later missing-property
        // check does not report the same key a second time.
        var idSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val tmpIdValue = idAdapter.fromJson(reader)
                    if (tmpIdValue == null) {
                        errors.add(EventModel.unexpectedNull("id", "id", reader).message)
                        idSet = true
                    } else id = tmpIdValue
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!idSet && id == null) {
            errors.add(EventModel.missingProperty("id", "id", reader).message)
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // This line is reached only when id is non-null, because a null or missing id has already
        // added an error and thrown above.
        return WorkerSalaryAcknowledgeRubricsRequest(id!!)
    }

    public override fun toJson(writer: JsonWriter, value: WorkerSalaryAcknowledgeRubricsRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
