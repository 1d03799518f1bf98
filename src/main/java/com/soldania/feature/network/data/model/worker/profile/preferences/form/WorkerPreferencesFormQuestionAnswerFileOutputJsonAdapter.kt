/*
 * Converts a WorkerPreferencesFormQuestionAnswerFileOutput to and from JSON with Moshi. Reading
 * matches each key against a fixed list of names and passes its value to a delegate adapter, which
 * is built once from the shared Moshi instance. Every null or missing required value goes into one
 * error set, and that set is thrown only after the whole object has been read. The two required
 * strings go into the constructor, while __type, objectId and className are assigned onto the
 * built object afterwards. Writing emits the same eight keys in a fixed order, with docCaptureId
 * under the key mireLiaId.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerPreferencesFormQuestionAnswerFileOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerPreferencesFormQuestionAnswerFileOutput>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson must keep the
     * same numbering; for example the key maxFiles yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ctaTitle", "mireLiaId", "minFiles", "maxFiles", "workerValue", "__type", "objectId", "className")

    /**
     * One String adapter is shared by all five string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ctaTitle")
    /**
     * The boxed Int type lets minFiles and maxFiles hold null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minFiles")
    /**
     * Built with Types.newParameterizedType so Moshi resolves an element adapter for
     * DocumentOutput instead of treating it as a raw List.
     */
    private val workerValueAdapter: JsonAdapter<List<DocumentOutput>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DocumentOutput::class.java), emptySet(), "workerValue")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerFileOutput {
        var ctaTitle: String? = null
        var docCaptureId: String? = null
        var minFiles: Int? = null
        var maxFiles: Int? = null
        var workerValue: List<DocumentOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // These flags record that a required key was present but null, so the missing-property
        // check after the loop does not add a second error for the same key.
        var ctaTitleSet = false
        var docCaptureIdSet = false
        // Errors are gathered instead of thrown at once, so one JsonDataException reports every
        // bad field.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stringAdapter.fromJson(reader)?.let { ctaTitle = it } ?: run {
                        ctaTitleSet = true
                        errors = errors + EventModel.unexpectedNull("ctaTitle", "ctaTitle", reader).message
                    }
                }
                1 -> {
                    stringAdapter.fromJson(reader)?.let { docCaptureId = it } ?: run {
                        docCaptureIdSet = true
                        errors = errors + EventModel.unexpectedNull("mireLiaId", "mireLiaId", reader).message
                    }
                }
                // Unlike the string keys, a JSON null here is accepted and stored as null.
                2 -> minFiles = intAdapter.fromJson(reader)
                3 -> maxFiles = intAdapter.fromJson(reader)
                4 -> workerValue = workerValueAdapter.fromJson(reader)
                // These three keys are optional: an explicit null is an error, but leaving the key
                // out is not.
                5 -> stringAdapter.fromJson(reader)?.let { __type = it } ?: run {
                    errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                }
                6 -> stringAdapter.fromJson(reader)?.let { objectId = it } ?: run {
                    errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                }
                7 -> stringAdapter.fromJson(reader)?.let { className = it } ?: run {
                    errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                }
            }
        }
        reader.endObject()
        // A required key that never appeared adds a missing-property message; a key that was
        // present but null was already reported in the loop.
        if (!ctaTitleSet && ctaTitle == null) errors = errors + EventModel.missingProperty("ctaTitle", "ctaTitle", reader).message
        if (!docCaptureIdSet && docCaptureId == null) errors = errors + EventModel.missingProperty("mireLiaId", "mireLiaId", reader).message
        // Messages are joined with newlines, so a body lacking both ctaTitle and mireLiaId yields
        // a two-line message.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        // Both required values are non-null here, because any null or absent one has already
        // caused the throw above.
        return WorkerPreferencesFormQuestionAnswerFileOutput(
            ctaTitle = ctaTitle!!,
            docCaptureId = docCaptureId!!,
            minFiles = minFiles,
            maxFiles = maxFiles,
            workerValue = workerValue,
        ).also { result ->
            __type?.let { result.__type = it }
            // Assigned only when read, so an absent key leaves whatever value the constructed
            // object already holds.
            objectId?.let { result.objectId = it }
            className?.let { result.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, `value`: WorkerPreferencesFormQuestionAnswerFileOutput?) {
        // The adapter does not write a null object itself; callers that need this must wrap it
        // with nullSafe.
        if (`value` == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, and null optional values are handed to the delegate adapters as
        // they are.
        writer.beginObject()
        writer.name("ctaTitle")
        stringAdapter.toJson(writer, `value`.ctaTitle)
        writer.name("mireLiaId")
        stringAdapter.toJson(writer, `value`.docCaptureId)
        writer.name("minFiles")
        intAdapter.toJson(writer, `value`.minFiles)
        writer.name("maxFiles")
        intAdapter.toJson(writer, `value`.maxFiles)
        writer.name("workerValue")
        workerValueAdapter.toJson(writer, `value`.workerValue)
        writer.name("__type")
        stringAdapter.toJson(writer, `value`.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, `value`.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, `value`.className)
        writer.endObject()
    }

    /**
     * 62 is only the builder's starting capacity; the resulting text is the same either way.
     */
    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("WorkerPreferencesFormQuestionAnswerFileOutput").append(')')
        }
}
