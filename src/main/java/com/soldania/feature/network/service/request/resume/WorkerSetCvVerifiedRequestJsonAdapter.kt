/*
 * Converts WorkerSetCvVerifiedRequest to and from a JSON object holding one required boolean,
 * "cvVerified". fromJson loops over names and reads that one through a Boolean adapter from the
 * Moshi instance, skipping the rest. It collects null and missing errors in a set and throws them
 * as one JsonDataException. toJson always writes the field.
 */
package com.soldania.feature.network.service.request.resume

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WorkerSetCvVerifiedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerSetCvVerifiedRequest>() {
    /**
     * selectName yields 0 for "cvVerified" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cvVerified")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "cvVerified")

    override fun fromJson(reader: JsonReader): WorkerSetCvVerifiedRequest {
        var cvVerified: Boolean? = null
        var _errors: Set<String?> = emptySet()
        // Bit 0 is set once "cvVerified" was read as an explicit null
        var _flag0: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cvVerified = booleanAdapter.fromJson(reader)
                    // The null error is queued, not thrown, so the reader still finishes the
                    // object first.
                    if (cvVerified == null) {
                        _errors = _errors + unexpectedNull("cvVerified", "cvVerified",
                                reader).message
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
        // The flag keeps {"cvVerified":null} from also being reported as missing, while {} gives
        // only the missing message.
        if ((_flag0 and 0x1) == 0x0 && cvVerified == null) {
            _errors = _errors + missingProperty("cvVerified", "cvVerified", reader).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Reached only with no errors, which means cvVerified holds a value. A read false is kept
        // as a real value, not treated as absent.
        return WorkerSetCvVerifiedRequest(
            cvVerified = cvVerified!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerSetCvVerifiedRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cvVerified")
        booleanAdapter.toJson(writer, value.cvVerified)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerSetCvVerifiedRequest)"
}
