/*
 * Converts AliasTracker to and from a JSON object with one required string key, userId. fromJson
 * matches keys by their index in options and skips unknown ones. It collects problems into a set
 * and throws them as one JsonDataException after the object closes. toJson writes the single key.
 */
package com.soldania.core.data.model.tech

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliasTrackerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliasTracker>() {
    /**
     * Index 0 of these options is the branch handled for userId in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(AliasTracker)"

    override fun fromJson(reader: JsonReader): AliasTracker {
        // Collected error messages, reported together once the object is read
        var errors: Set<String?> = emptySet()
        // Set when userId was present but null, so the missing-key check below does not add a
        // second error for the same key.
        var flag: Boolean = false
        var string: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: its name and whole value are consumed so the loop can move to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("userId", "userId", reader).message
                        flag = true
                    } else {
                        string = value
                    }
                }
            }
        }

        reader.endObject()

        // Example: {} records a missingProperty message, while {"userId": null} records only the
        // unexpectedNull one.
        if (!flag && string == null) {
            errors = errors + Util.missingProperty("userId", "userId", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Reached only with no errors, which means string was assigned in the loop.
        return AliasTracker(string!!)
    }

    override fun toJson(writer: JsonWriter, value: AliasTracker?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
