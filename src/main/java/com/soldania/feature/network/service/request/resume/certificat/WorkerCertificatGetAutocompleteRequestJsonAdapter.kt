/*
 * Converts WorkerCertificatGetAutocompleteRequest to and from a JSON object with nullable
 * "documentType" and "filter" strings and an optional "excludeCurrent" boolean. fromJson starts
 * from null strings and a false flag and overwrites each with what it reads, skipping unknown
 * names. A bitmask records whether excludeCurrent appeared, and only a null excludeCurrent
 * produces an error. toJson writes all three names in a fixed order.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WorkerCertificatGetAutocompleteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerCertificatGetAutocompleteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("documentType", "excludeCurrent", "filter")

    /**
     * Shared by documentType and filter, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "documentType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "excludeCurrent")

    override fun fromJson(reader: JsonReader): WorkerCertificatGetAutocompleteRequest {
        var documentType: String? = null
        var excludeCurrent: Boolean = false
        var filter: String? = null
        var _errors: Set<String?> = emptySet()
        // All bits start set, meaning every defaulted field is still absent. Only bit 1, for
        // excludeCurrent, is ever cleared.
        var _flag0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null and a missing name both leave documentType null, so no error is
                    // raised for it.
                    documentType = stringAdapter.fromJson(reader)
                }
                1 -> {
                    val value1 = booleanAdapter.fromJson(reader)
                    // A null is queued as an error. The bit below is still cleared, but the throw
                    // after the loop means no object is built.
                    if (value1 == null) {
                        _errors = _errors + unexpectedNull("excludeCurrent",
                                "excludeCurrent", reader).message
                    } else {
                        excludeCurrent = value1
                    }
                    // Clearing bit 1 marks "excludeCurrent" as present, so its default is not used
                    _flag0 = _flag0 and 0xfffffffd.toInt()
                }
                2 -> {
                    filter = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Example: {"filter":"a"} leaves bit 1 set, so excludeCurrent becomes false, while
        // {"excludeCurrent":true} clears it and passes true.
        return WorkerCertificatGetAutocompleteRequest(
            documentType = documentType,
            excludeCurrent = if ((_flag0 and 0x2) == 0x0) excludeCurrent else false,
            filter = filter
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerCertificatGetAutocompleteRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentType")
        stringAdapter.toJson(writer, value.documentType)
        writer.name("excludeCurrent")
        booleanAdapter.toJson(writer, value.excludeCurrent)
        writer.name("filter")
        stringAdapter.toJson(writer, value.filter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerCertificatGetAutocompleteRequest)"
}
