/*
 * Reads and writes WorkerPreferencesFormGetRequest as a JSON object with a required formId and an
 * optional source. fromJson loops over the object's keys and collects a null or missing formId
 * into an error set. Once the object is closed it throws one JsonDataException for those messages.
 * source may be absent, null or repeated without error. toJson writes both properties in
 * constructor order and refuses a null request.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerPreferencesFormGetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormGetRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("formId", "source")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormGetRequest {
        var formId: String? = null
        var source: String? = null
        // Set when "formId" was present but null, so it is not reported as missing as well.
        var formIdWasNull = false
        val errors = mutableSetOf<String?>()
        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 is formId and 1 is source, following the order in options; -1 covers any
            // other key, whose name and value are both skipped so the loop stays on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        errors.add(unexpectedNull("formId", "formId", reader).message)
                        formIdWasNull = true
                    } else {
                        formId = result
                    }
                }

                1 -> {
                    val result = nullableStringAdapter.fromJson(reader)
                    source = result
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, the body {"source":"x"} leaves formId null with the flag unset, so a
        // missing-property message is added and the call throws.
        if (!formIdWasNull && formId == null) {
            errors.add(missingProperty("formId", "formId", reader).message)
        }

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // formId is non-null here, because any other outcome has added a message and thrown above.
        return WorkerPreferencesFormGetRequest(
            formId = formId!!,
            source = source
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormGetRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("formId")
        stringAdapter.toJson(writer, value.formId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerPreferencesFormGetRequest)"
}
