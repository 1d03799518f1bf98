package com.soldania.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [GdprConsentJsonAdapter] is used by moshi to serialize and deserialize instances of class
 * [GdprConsent] from / into JSON object
 */
class GdprConsentJsonAdapter(moshi: Moshi) : JsonAdapter<GdprConsent>() {
    // Single instance of [JsonReader.Options] that contains all the keys from class GdprConsent
    private val options = JsonReader.Options.of(
        "type",
        "value"
    )

    // [JsonAdapter] responsible for deserializing keys of type GdprConsentType
    private val typeAdapter: JsonAdapter<GdprConsentType?> = moshi.adapter(
        GdprConsentType::class.java,
        emptySet(),
        "type"
    )

    // [JsonAdapter] responsible for deserializing keys of type Boolean
    private val valueAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "value"
    )

    /**
     * Both "type" and "value" are required and non-null. Every problem is reported in one
     * JsonDataException.
     */
    override fun fromJson(reader: JsonReader): GdprConsent {
        // error messages collected while reading
        var errors: Set<String?> = emptySet()

        // start of json object
        reader.beginObject()

        // keys from the json object read into local variable
        var type: GdprConsentType? = null
        var value: Boolean? = null

        // Keep track of whether a key was present with a null value
        var anyMissing = false
        // There is one flag per key, anyMissing for "type" and anyMissing1 for "value". A null in
        // one key therefore does not hide the absence of the other.
        var anyMissing1 = false

        // Iterate through each key in the JsonReader
        while (reader.hasNext()) {
            // Select corresponding keys from list of [options] that was initialized
            when (reader.selectName(options)) {
                -1 -> {
                    // Key not found in list of options, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                // Case for 0 corresponds to key "type"
                0 -> {
                    // deserialize json value to corresponding kotlin class
                    val item = typeAdapter.fromJson(reader)
                    // null value for key is disallowed, don't assign else record an error
                    when (item == null) {
                        false -> type = item
                        else -> {
                            errors = errors + Util.unexpectedNull("type", "type", reader).message
                            anyMissing = true
                        }
                    }
                }

                // Case for 1 corresponds to key "value"
                1 -> {
                    // deserialize json value to corresponding kotlin class
                    val item1 = valueAdapter.fromJson(reader)
                    // null value for key is disallowed, don't assign else record an error
                    when (item1 == null) {
                        false -> value = item1
                        else -> {
                            // The error names the property "value_" while the JSON key stays
                            // "value".
                            errors = errors + Util.unexpectedNull("value_", "value", reader).message
                            anyMissing1 = true
                        }
                    }
                }
            }
        }
        // end of object
        reader.endObject()

        // record errors for keys that were not present at all
        if (!anyMissing && type == null) {
            errors = errors + Util.missingProperty("type", "type", reader).message
        }

        // This adds a missing-key error only if "value" never appeared, because a present null was
        // already recorded above.
        if (!anyMissing1 && value == null) {
            errors = errors + Util.missingProperty("value_", "value", reader).message
        }

        // throw exception if any of the fields are missing or null, with all collected messages
        if (errors.isNotEmpty()) {
            // With both keys absent, the message has two lines, one per key.
            throw JsonDataException(errors.joinToString("\n"))
        }

        // return the data class
        return GdprConsent(
            type!!,
            value!!
        )
    }

    /**
     * A null value throws. Callers that need null written must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GdprConsent?) {
        // Throw if the data class being serialized is null
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // open curly braces
        writer.beginObject()
        // Keys are written as type then value, but fromJson accepts them in either order.
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        // close curly braces
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GdprConsent)"
}
