/*
 * Converts between JSON objects and WorkerPreferencesFormQuestionAnswerInputUnitOutput for Moshi.
 * fromJson walks the object once, matching keys against the options table by index and reading
 * each value with the shared string adapter. It does not stop at the first problem: it gathers
 * every null-value and missing-key message into one set and throws a single JsonDataException at
 * the end. toJson writes the three keys in a fixed order and rejects a null value outright.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerPreferencesFormQuestionAnswerInputUnitOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormQuestionAnswerInputUnitOutput?>() {
    /**
     * The positions in this list are the indices selectName returns, so 0, 1 and 2 map to id, text
     * and description in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "text",
        "description"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerInputUnitOutput {
        // Collected error messages are kept in a Set, so an identical message is stored only once.
        var errors: Set<String?> = kotlin.collections.emptySet()

        var id: String? = null
        var text: String? = null
        var description: String? = null

        // Set when the key was present with a null value, so it is not reported as missing too
        var missing_id = false
        var missing_text = false
        var missing_description = false

        return reader.run {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        id = stringAdapter.fromJson(reader)
                        if (id == null) {
                            errors = errors + EventModel.unexpectedNull("id", "id", reader).message
                            missing_id = true
                        }
                    }

                    1 -> {
                        text = stringAdapter.fromJson(reader)
                        if (text == null) {
                            errors = errors + EventModel.unexpectedNull("text", "text", reader).message
                            missing_text = true
                        }
                    }

                    2 -> {
                        description = stringAdapter.fromJson(reader)
                        if (description == null) {
                            errors = errors + EventModel.unexpectedNull("description", "description", reader).message
                            missing_description = true
                        }
                    }

                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra fields in
                        // the payload do not fail parsing.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            // Only a key absent from the object gets here, so {"id":"a","text":"b"} yields one
            // missingProperty message, for description.
            if (id == null && !missing_id) errors = errors +
                EventModel.missingProperty("id", "id", reader).message
            if (text == null && !missing_text) errors = errors +
                EventModel.missingProperty("text", "text", reader).message
            if (description == null && !missing_description) errors = errors +
                EventModel.missingProperty("description", "description", reader).message

            // All messages are joined with newlines, so a payload with a null id and no text key
            // reports both problems at once.
            if (errors.any()) throw JsonDataException(errors.joinToString(prefix = "", postfix = "", separator = "\n"))

            // The casts cannot fail here, because any null field would already have added an error
            // and thrown above.
            return WorkerPreferencesFormQuestionAnswerInputUnitOutput(
                id = id as String,
                text = text as String,
                description = description as String
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormQuestionAnswerInputUnitOutput?) {
        if (value == null) {
            // Callers writing nullable values are expected to wrap this adapter with nullSafe(),
            // which deals with null before this method runs.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("text")
            stringAdapter.toJson(writer, value.text)
            name("description")
            stringAdapter.toJson(writer, value.description)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerInputUnitOutput)"
}
