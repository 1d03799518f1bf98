/*
 * Converts WorkerPreferencesFormQuestionAnswerChoiceOutput to and from JSON with Moshi. fromJson
 * matches each key by index, stores its value in a local and adds each null or missing required
 * value to one error set. After the object ends it throws those messages together in one
 * JsonDataException, or builds the model and copies __type, objectId and className onto it. toJson
 * writes all five keys in a fixed order.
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

class WorkerPreferencesFormQuestionAnswerChoiceOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormQuestionAnswerChoiceOutput>() {

    /**
     * The when branches in fromJson depend on these indexes: 0 is title and 4 is className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title","workerSelected","__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "workerSelected")

    /**
     * workerSelected starts at false, the model's default, so an absent key yields an unselected
     * choice without error.
     */
    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerChoiceOutput {

        var title: String? = null
        var workerSelected: Boolean = false
        var `type`: String? = null
        var objectId: String? = null
        var className: String? = null
        var error: Set<String?> = emptySet()
        var titleNotSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for title adds an unexpectedNull message and sets titleNotSet, so
                // the end-of-object check does not also report it as missing.
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        error = error + EventModel.unexpectedNull("title", "title", reader).message
                        titleNotSet = true
                    }
                }
                // An explicit null for workerSelected is reported, but false is kept so parsing
                // can continue; for example {"title":"A","workerSelected":null} ends in a
                // JsonDataException with that one message.
                1 -> {
                    workerSelected = booleanAdapter.fromJson(reader)?: run {
                        error = error + EventModel.unexpectedNull("workerSelected", "workerSelected", reader).message
                        false
                    }
                }
                // These three base fields are optional, and only an explicit null is an error.
                2 -> {
                    `type` = stringAdapter.fromJson(reader)
                    if (`type` == null) error = error + EventModel.unexpectedNull("__type", "__type", reader).message
                }

                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) error = error + EventModel.unexpectedNull("objectId", "objectId", reader).message
                }

                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) error = error + EventModel.unexpectedNull("className", "className", reader).message
                }

                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"workerSelected":true} has no title, so a missingProperty message is added and
        // the throw on the next line fires.
        if (!titleNotSet && title == null) error = error + EventModel.missingProperty("title", "title", reader).message
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))
        return WorkerPreferencesFormQuestionAnswerChoiceOutput(
            title = title!!,
            workerSelected = workerSelected,
        ).also {
            // Applied only when present, after the constructor has run.
            if (`type` != null) it.type =  `type`!!
            if (objectId != null) it.objectId =  objectId!!
            if (className != null) it.className =  className!!
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkerPreferencesFormQuestionAnswerChoiceOutput?) {
        val value = value_ ?: throw KotlinNullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values.")

        // Writes title, workerSelected and the three base keys in that order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("workerSelected")
        booleanAdapter.toJson(writer, value.workerSelected)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerChoiceOutput)"
}
