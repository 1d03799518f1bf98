/*
 * Converts ServerError to and from a JSON object with an integer code and a string error. fromJson
 * accepts the keys in any order and skips unknown ones. It gathers a message for every null or
 * absent field and throws one JsonDataException with all of them only after the whole object is
 * consumed. toJson writes code and then error, and it refuses a null value.
 */
package com.soldania.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ServerErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServerError>() {
    /**
     * Position 0 is code and 1 is error, matching the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "error")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "error")

    public override fun fromJson(reader: JsonReader): ServerError {
        var _errors: Set<String> = emptySet()
        reader.beginObject()
        var code: Int? = null
        var error: String? = null
        var code_isMissing = false
        // These flags are set when a key holds null, so the later checks do not report the same
        // field again as missing.
        var error_isMissing = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val it = intAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("code", "code", reader).message!!
                        code_isMissing = true
                    } else {
                        code = it
                    }
                }
                1 -> {
                    val it = stringAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("error", "error", reader).message!!
                        error_isMissing = true
                    } else {
                        error = it
                    }
                }
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!code_isMissing && code == null) {
            _errors = _errors + Util.missingProperty("code", "code", reader).message!!
        }
        // Example: for {"code":null}, code already carries its null message, so only error adds a
        // missing-property message and the exception has two lines.
        if (!error_isMissing && error == null) {
            _errors = _errors + Util.missingProperty("error", "error", reader).message!!
        }
        val _result = if (_errors.isEmpty()) {
            ServerError(
                code = code!!,
                error = error!!,
            )
        } else {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: ServerError?) {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("ServerError").append(')')
    }
}
