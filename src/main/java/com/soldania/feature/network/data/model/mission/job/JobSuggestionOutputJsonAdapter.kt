/*
 * Converts between JSON objects and JobSuggestionOutput for Moshi, sending every string value
 * through one shared String adapter. fromJson reads the whole object first and gathers each
 * problem as a message. It throws them together as one JsonDataException only after endObject, so
 * a caller sees every bad field of a payload at once. toJson writes the same four keys back in a
 * fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class JobSuggestionOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobSuggestionOutput>() {
    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson depend
     * on this order: 0 title, 1 __type, 2 objectId, 3 className. Reordering the keys here means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "__type", "objectId",
        "className")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("JobSuggestionOutput").append(')')
    }

    override fun fromJson(reader: JsonReader): JobSuggestionOutput {
        // Messages are kept and only thrown at the end, so one bad field does not stop the rest of
        // the object from being read.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null

        var title: String? = null
        // set when "title" was present but null, so it is not reported as missing as well
        var hasError = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields
                    // sent by the server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> {
                            errors += Util.unexpectedNull("title", "title", reader).message
                            hasError = true
                        }
                        else -> title = property
                    }
                }
                1 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        // __type may be absent, but an explicit null is still an error; unlike
                        // title, it has no missing-property check.
                        null -> errors += Util.unexpectedNull("__type", "__type", reader).message
                        else -> _type = property
                    }
                }
                2 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> errors += Util.unexpectedNull("objectId", "objectId", reader).message
                        else -> objectId = property
                    }
                }
                3 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> errors += Util.unexpectedNull("className", "className", reader).message
                        else -> className = property
                    }
                }
            }
        }
        reader.endObject()

        // With hasError this keeps an invariant: an empty error set means title is non-null, so
        // the title!! below cannot throw. Example: {} gives one missing-property message, while
        // {"title":null} gives only the unexpected-null one.
        if (!hasError && title == null) {
            errors += Util.missingProperty("title", "title", reader).message
        }

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Metadata is applied after construction and only when it was read as non-null, so absent
        // keys leave the object's existing values in place.
        return JobSuggestionOutput(
            title = title!!
        )
            .also { typeAlias ->
                _type?.let { typeAlias.type = it }
                objectId?.let { typeAlias.objectId = it }
                className?.let { typeAlias.className = it }
            }
    }

    override fun toJson(writer: JsonWriter, value: JobSuggestionOutput?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written each time, including metadata that may be null; how a null is
        // emitted is left to stringAdapter and the writer's settings.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
