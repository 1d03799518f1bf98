/*
 * Converts WorkerExperienceGetOneJobRequest to and from a JSON object holding one required,
 * non-null "id" string. fromJson reads keys in any order and keeps the last non-null "id". Other
 * keys are skipped. It then checks for absence, and for the null case through idInvalid, before
 * building the object. toJson writes the single key through the same String adapter. Both
 * directions reject null input by throwing.
 */
package com.soldania.feature.network.service.request.resume.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class WorkerExperienceGetOneJobRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceGetOneJobRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * The String adapter itself accepts JSON null and returns null, so the check below is what
     * enforces a non-null id.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceGetOneJobRequest"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceGetOneJobRequest {
        var id: String? = null
        var errors = emptySet<String?>()
        // Set when "id" was present but null, so it is not also reported as missing
        var idInvalid = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = idAdapter.fromJson(reader)
                    if (value == null) {
                        // For {"id":null} the message names the "id" property and the reader's
                        // current path. No object is built.
                        errors += JsonErrors.unexpectedNull("id", "id", reader).message
                        idInvalid = true
                    } else {
                        id = value
                    }
                }
                -1 -> {
                    reader.skipName()
                    // An object such as {"id":"7","extra":{"a":1}} gets through this path with the
                    // whole "extra" value discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing and null are reported separately. This line only fires when the key never
        // appeared.
        if (!idInvalid && id == null) errors += JsonErrors.missingProperty("id", "id", reader).message

        if(errors.isNotEmpty())
             // Errors are joined with newlines, so several problems in one object surface in a
             // single exception.
             throw JsonDataException(errors.joinToString("\n"))

        // id is non-null here, because a null id always produced an error and a throw above.
        return WorkerExperienceGetOneJobRequest(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceGetOneJobRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
