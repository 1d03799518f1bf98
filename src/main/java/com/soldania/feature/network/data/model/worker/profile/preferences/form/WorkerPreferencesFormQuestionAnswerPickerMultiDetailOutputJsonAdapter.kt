/*
 * Converts between JSON objects and WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput for
 * Moshi. Besides the required title, it reads three optional metadata keys, __type, objectId and
 * className. These are not constructor parameters, so they are assigned onto the built object
 * afterwards. fromJson gathers every null-value or missing-key message before throwing one
 * JsonDataException, and toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput?>() {
    /**
     * The indices 0 to 3 that selectName returns follow this list, so reordering it changes which
     * branch each key takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "__type",
        "objectId",
        "className"
    )

    /**
     * The same nullable String adapter reads and writes all four keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput {
        var errors: Set<String?> = kotlin.collections.emptySet()

        var title: String? = null

        // These metadata holders stay null when their key is absent, and an absent metadata key
        // adds no error.
        var objectId: String? = null
        var type: String? = null
        var className: String? = null

        // Set when the key was present with a null value, so it is not reported as missing too
        var missing_title = false

        return reader.run {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        title = stringAdapter.fromJson(reader)
                        if (title == null) {
                            errors = errors + EventModel.unexpectedNull("title", "title", reader).message
                            missing_title = true
                        }
                    }

                    // A __type, objectId or className key that is present with a null value is
                    // still an error, even though leaving the key out is not.
                    1 -> {
                        type = stringAdapter.fromJson(reader)
                        if (type == null) {
                            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                        }
                    }

                    2 -> {
                        objectId = stringAdapter.fromJson(reader)
                        if (objectId == null) {
                            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                        }
                    }

                    3 -> {
                        className = stringAdapter.fromJson(reader)
                        if (className == null) {
                            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                        }
                    }

                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            // Only title is required, so {"__type":"x"} fails with a single missingProperty
            // message, for title.
            if (title == null && !missing_title) errors = errors +
                EventModel.missingProperty("title", "title", reader).message

            // Messages are joined with newlines, so one exception can report both a missing title
            // and a null objectId.
            if (errors.any()) throw JsonDataException(errors.joinToString(prefix = "", postfix = "", separator = "\n"))

            // Metadata is applied after construction and only for non-null values, so a property
            // whose key was absent keeps the value it already had.
            return WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput(
                title = title as String
            ).apply {
                if (type != null) {
                    this.__type = type!!
                }
                if (objectId != null) {
                    this.objectId = objectId!!
                }
                if (className != null) {
                    this.className = className!!
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput?) {
        if (value == null) {
            // Callers writing nullable values are expected to wrap this adapter with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("title")
            stringAdapter.toJson(writer, value.title)
            name("__type")
            stringAdapter.toJson(writer, value.type)
            name("objectId")
            stringAdapter.toJson(writer, value.objectId)
            name("className")
            stringAdapter.toJson(writer, value.className)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput)"
}
