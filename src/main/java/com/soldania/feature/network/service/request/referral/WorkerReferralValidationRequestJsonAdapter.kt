/*
 * Converts WorkerReferralValidationRequest to and from a JSON object whose only field, "code", is
 * a required string. fromJson reads names in a loop and skips unknown ones. It gathers validation
 * messages in a set and throws them together once the object closes. toJson always writes the one
 * field.
 */
package com.soldania.feature.network.service.request.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WorkerReferralValidationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerReferralValidationRequest>() {
    /**
     * selectName returns index 0 of these options for "code", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun fromJson(reader: JsonReader): WorkerReferralValidationRequest {
        var code: String? = null
        var _errors: Set<String?> = emptySet()
        // Bit 0 is set once "code" was read as an explicit null
        var _flag0: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // An explicit null is recorded here rather than thrown, so the remaining names
                    // are still consumed before failing.
                    if (code == null) {
                        _errors = _errors + unexpectedNull("code", "code",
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
        // Skips the missing-field message when the null flag is set, so {"code":null} reports one
        // error, not two.
        if ((_flag0 and 0x1) == 0x0 && code == null) {
            _errors = _errors + missingProperty("code", "code", reader).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Errors are empty only if code ended with a non-null value. With duplicate keys,
        // {"code":null,"code":"A"} still throws because the earlier error stays in the set.
        return WorkerReferralValidationRequest(
            code = code!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerReferralValidationRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerReferralValidationRequest)"
}
