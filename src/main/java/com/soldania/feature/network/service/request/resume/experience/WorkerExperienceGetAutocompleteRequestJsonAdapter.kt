/*
 * Converts WorkerExperienceGetAutocompleteRequest to and from a JSON object with one required,
 * non-null "term" string. Reading scans every key, keeps the last non-null "term" and discards
 * unknown keys with their values. After the object closes, any missing or null term is turned into
 * an error. All collected errors are then thrown together. Writing emits exactly one "term" key.
 */
package com.soldania.feature.network.service.request.resume.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class WorkerExperienceGetAutocompleteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceGetAutocompleteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("term")

    private val termAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "term")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceGetAutocompleteRequest"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceGetAutocompleteRequest {
        var term: String? = null
        var errors = emptySet<String?>()
        // Set when "term" was present but null, so it is not also reported as missing
        var termInvalid = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "term", the only entry in options; -1 covers every other key.
            when (reader.selectName(options)) {
                0 -> {
                    val value = termAdapter.fromJson(reader)
                    if (value == null) {
                        errors += JsonErrors.unexpectedNull("term", "term", reader).message
                        // The flag stays set even if a later duplicate key gives a valid term. So
                        // {"term":null,"term":"a"} still throws.
                        termInvalid = true
                    } else {
                        term = value
                    }
                }
                -1 -> {
                    // skipName must come before skipValue so the reader consumes both the unknown
                    // key and its whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"q":"x"} skips "q", leaves term null with the flag unset, and so reports
        // "term" as missing.
        if (!termInvalid && term == null) errors += JsonErrors.missingProperty("term", "term", reader).message

        if(errors.isNotEmpty())
             throw JsonDataException(errors.joinToString("\n"))

        // term is non-null here, since every null case added an error and threw above.
        return WorkerExperienceGetAutocompleteRequest(
            term = term!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceGetAutocompleteRequest?) {
        if (value == null) {
            // A null request is rejected rather than written as JSON null.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term")
        termAdapter.toJson(writer, value.term)
        writer.endObject()
    }
}
