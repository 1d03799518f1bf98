/*
 * Moshi adapter that turns JSON into JobSuggestionPageOutput and back. It decodes the suggestions
 * array through a List<JobSuggestionOutput> adapter obtained from Moshi and the three metadata
 * keys through a String adapter. fromJson reads the entire object and collects every problem as a
 * message. Only after endObject does it throw a single JsonDataException with the messages joined
 * by newlines; otherwise it builds the page and then applies any metadata it found.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class JobSuggestionPageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobSuggestionPageOutput>() {
    /**
     * selectName returns indices that map to these keys in order: 0 suggestions, 1 __type, 2
     * objectId, 3 className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggestions", "__type",
        "objectId", "className")

    /**
     * Built with Types.newParameterizedType, so each array element is decoded by whatever adapter
     * Moshi has for JobSuggestionOutput, including its required-title checks.
     */
    private val listOfJobSuggestionOutputAdapter: JsonAdapter<List<JobSuggestionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, JobSuggestionOutput::class.java),
            emptySet(), "suggestions")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "__type")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("JobSuggestionPageOutput").append(')')
    }

    override fun fromJson(reader: JsonReader): JobSuggestionPageOutput {
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null

        var suggestions: List<JobSuggestionOutput>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val property = listOfJobSuggestionOutputAdapter.fromJson(reader)
                    when (property) {
                        // An explicit "suggestions": null is an error, while a missing key is not,
                        // because this field has no missing-property check.
                        null -> errors += Util.unexpectedNull("suggestions", "suggestions", reader).message
                        else -> suggestions = property
                    }
                }
                1 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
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

        // Example: {"suggestions":null,"__type":null} throws one exception whose message holds two
        // lines, one per field.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // A missing suggestions key yields an empty list, matching the data class default, so {}
        // parses to a page with no suggestions and unchanged metadata.
        return JobSuggestionPageOutput(
            suggestions = suggestions ?: emptyList()
        )
            .also { typeAlias ->
                _type?.let { typeAlias.type = it }
                objectId?.let { typeAlias.objectId = it }
                className?.let { typeAlias.className = it }
            }
    }

    override fun toJson(writer: JsonWriter, value: JobSuggestionPageOutput?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The list is always written, even when empty, as an array through the same list adapter
        // used for reading.
        writer.name("suggestions")
        listOfJobSuggestionOutputAdapter.toJson(writer, value.suggestions)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
