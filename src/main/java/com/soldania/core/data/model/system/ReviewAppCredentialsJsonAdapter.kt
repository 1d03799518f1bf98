/*
 * Converts ReviewAppCredentials to and from a JSON object with the required string keys appId and
 * clientKey. fromJson reads the keys in any order and skips unknown ones. It collects every
 * problem into a set of messages and throws them as one JsonDataException. toJson writes appId,
 * then clientKey.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class `ReviewAppCredentialsJsonAdapter`(moshi: Moshi) : JsonAdapter<`ReviewAppCredentials`>() {
    /**
     * Index 0 from selectName maps to appId and 1 to clientKey, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "appId", "clientKey"
    )
    /**
     * Shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appId")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReviewAppCredentials"})"

    override fun fromJson(reader: JsonReader): `ReviewAppCredentials` {
        var appId: String? = null
        var appIdIsSet = false
        var clientKey: String? = null
        var clientKeyIsSet = false

        reader.beginObject()
        var errors = setOf<String?>()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = stringAdapter.fromJson(reader)
                    // A null value records an error and sets the flag, so the after-loop check
                    // does not add a second one. A later duplicate key overwrites an earlier
                    // value.
                    if (_value == null) {
                        errors += EventModel.missingProperty("appId", "appId", reader).message
                        appIdIsSet = true
                    } else {
                        appId = _value
                    }
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += EventModel.missingProperty("clientKey", "clientKey", reader).message
                        clientKeyIsSet = true
                    } else {
                        clientKey = _value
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

        // Only a key absent from the object reaches this branch.
        if (!appIdIsSet && appId == null) {
            errors += EventModel.unexpectedNull("appId", "appId", reader).message
        }
        if (!clientKeyIsSet && clientKey == null) {
            errors += EventModel.unexpectedNull("clientKey", "clientKey", reader).message
        }
        // Messages are joined by newlines, so both fields' problems show in one exception.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Both assertions hold, because any null path has already thrown above.
        return `ReviewAppCredentials`(
                appId = appId!!,
                clientKey = clientKey!!
        )
    }

    override fun toJson(writer: JsonWriter, value: `ReviewAppCredentials`?) {
        // Null is refused rather than written; nullSafe() wraps this adapter to emit JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, value.appId)
        writer.name("clientKey")
        stringAdapter.toJson(writer, value.clientKey)
        writer.endObject()
    }
}
