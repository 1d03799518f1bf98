/*
 * Reads and writes WorkerSalaryDisputeRubricsHistoryRequest as a JSON object with the single
 * required key "id", using a String adapter obtained from the Moshi instance. fromJson ignores
 * other keys, gathers error messages for a null or absent id and throws them together; toJson
 * rejects a null value.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException

public class WorkerSalaryDisputeRubricsHistoryRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryDisputeRubricsHistoryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    public override fun fromJson(reader: JsonReader): WorkerSalaryDisputeRubricsHistoryRequest {
        // Collects messages instead of throwing on the first problem, so one exception reports
        // everything wrong with the object.
        var errors: Set<String?> = emptySet()
        var id: String? = null
        // Set when the JSON holds an explicit null, so the property is not also reported as missing
        var idNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "id" maps to index 0; every other key returns -1 and is skipped together with
            // its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _tmp = idAdapter.fromJson(reader)
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("id", "id", reader).message
                        idNull = true
                    } else {
                        id = _tmp
                    }
                }
            }
        }
        reader.endObject()
        // An absent id is reported only when no explicit null was seen; for example, {} yields the
        // missing-property message and {"id": null} the unexpected-null one.
        if (!idNull && id == null) {
            errors = errors + EventModel.missingProperty("id", "id", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        return WorkerSalaryDisputeRubricsHistoryRequest(
            id = id!!
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WorkerSalaryDisputeRubricsHistoryRequest?): Unit {
        // Writing a null request is refused; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value_.id)
            writer.endObject()
        }
    }

    public override fun toString(): String = buildString(64) {
            append("GeneratedJsonAdapter(").append("WorkerSalaryDisputeRubricsHistoryRequest")
            append(')')
    }
}
