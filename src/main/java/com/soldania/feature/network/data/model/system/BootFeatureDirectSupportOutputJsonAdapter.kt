/*
 * Converts between JSON objects and BootFeatureDirectSupportOutput, where both fields are required
 * and non-null. fromJson walks the object's keys and stores each matched string in a local. It
 * collects every null or missing field as a message, then fails once with all of them. toJson
 * writes both fields through the same shared string adapter.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

class BootFeatureDirectSupportOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BootFeatureDirectSupportOutput>() {

    /**
     * The order of names here sets what selectName returns: 0 is phone and 1 is email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "email")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): BootFeatureDirectSupportOutput {
        // Collects error messages so that a single JsonDataException can report every bad field;
        // for example, a null phone and an absent email give two lines.
        var exceptions = emptySet<String?>()
        var _localPhone: String? = null
        // Set when phone was present but null, so the missing-property check below does not add a
        // second message for the same key.
        var _maskedValue: Boolean = false
        var _localEmail: String? = null
        var _maskedValue1: Boolean = false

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
                    val phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("phone", "phone", reader).message
                        _maskedValue = true
                    } else {
                        _localPhone = phone
                    }
                }
                1 -> {
                    val email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("email", "email", reader).message
                        _maskedValue1 = true
                    } else {
                        _localEmail = email
                    }
                }
            }
        }
        reader.endObject()

        if (!_maskedValue && _localPhone == null) {
            exceptions = exceptions + JsonErrors.missingProperty("phone", "phone", reader).message
        }
        if (!_maskedValue1 && _localEmail == null) {
            exceptions = exceptions + JsonErrors.missingProperty("email", "email", reader).message
        }
        if (exceptions.isNotEmpty()) {
            throw JsonDataException(exceptions.joinToString(separator = "\n"))
        }

        // These casts cannot fail, because reaching this line means both locals were assigned
        // non-null values.
        return BootFeatureDirectSupportOutput(phone = _localPhone as String, email = _localEmail as String)
    }

    override fun toJson(writer: JsonWriter, value: BootFeatureDirectSupportOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(BootFeatureDirectSupportOutput)"
}
