/*
 * Reads and writes the two-string request as a JSON object by hand. fromJson matches keys through
 * the Options table and skips unknown keys. It collects every null or missing-field message before
 * throwing a single JsonDataException, so a caller sees all problems at once. toJson writes both
 * keys in a fixed order through one shared String adapter.
 */
package com.soldania.feature.network.service.request.secutraining

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerSecurityTrainingAnswerSaveRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkerSecurityTrainingAnswerSaveRequest>() {
    /**
     * The index order here sets selectName's results: 0 for typeformId, 1 for typeformAnswerId and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("typeformId", "typeformAnswerId")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "typeformId")


    override fun fromJson(reader: JsonReader): WorkerSecurityTrainingAnswerSaveRequest {
        // Holds messages instead of throwing at the first one. For example, {"typeformId":null}
        // ends with two messages: one for the null typeformId and one for the missing
        // typeformAnswerId.
        var errors = emptySet<String?>()

        reader.beginObject()
        var typeformId: String? = null
        // Set when the key was present but null, so the missing-property check below does not add
        // a second message for the same field.
        var typeformIdWasNull = false
        var typeformAnswerId: String? = null
        var typeformAnswerIdWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += EventModel.unexpectedNull("typeformId", "typeformId", reader).message
                        typeformIdWasNull = true
                    } else {
                        typeformId = value
                    }
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += EventModel.unexpectedNull("typeformAnswerId", "typeformAnswerId", reader).message
                        typeformAnswerIdWasNull = true
                    } else {
                        typeformAnswerId = value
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
        if (!typeformIdWasNull && typeformId == null) {
            errors += EventModel.missingProperty("typeformId", "typeformId", reader).message
        }
        if (!typeformAnswerIdWasNull && typeformAnswerId == null) {
            errors += EventModel.missingProperty("typeformAnswerId", "typeformAnswerId", reader).message
        }
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        // Reached only when no errors were collected, which means both values were assigned
        // non-null, so the !! casts hold.
        return WorkerSecurityTrainingAnswerSaveRequest(
                typeformId = typeformId!!,
                typeformAnswerId = typeformAnswerId!!
                )
    }

    override fun toJson(writer: JsonWriter,
            value: WorkerSecurityTrainingAnswerSaveRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("typeformId")
        stringAdapter.toJson(writer, value.typeformId)
        writer.name("typeformAnswerId")
        stringAdapter.toJson(writer, value.typeformAnswerId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerAlriDorAnswerSaveRequest)"
}
