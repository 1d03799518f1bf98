/*
 * Converts WorkerCertificatDeleteRequest to and from a JSON object with a required "ids" array of
 * strings. The list adapter is built from a parameterized List<String> type, so Moshi reads each
 * element as a string. fromJson skips unknown names, queues null and missing errors, and throws
 * them together after the object ends. toJson writes the list under "ids".
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WorkerCertificatDeleteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerCertificatDeleteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * Resolved once per adapter instance and reused for every read and write of the list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    override fun fromJson(reader: JsonReader): WorkerCertificatDeleteRequest {
        var ids: List<String>? = null
        var _errors: Set<String?> = emptySet()
        // Bit 0 is set once "ids" was read as an explicit null
        var _flag0: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = listOfStringAdapter.fromJson(reader)
                    // A JSON null for "ids" is queued as an error. An empty array [] is not null
                    // and passes.
                    if (ids == null) {
                        _errors = _errors + unexpectedNull("ids", "ids", reader).message
                        _flag0 = _flag0 or 0x1
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With the flag set, only the unexpected-null message is reported, not a second
        // missing-field one.
        if ((_flag0 and 0x1) == 0x0 && ids == null) {
            _errors = _errors + missingProperty("ids", "ids", reader).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        return WorkerCertificatDeleteRequest(
            ids = ids!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerCertificatDeleteRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerCertificatDeleteRequest)"
}
