/*
 * Converts CetPageConfirmationContentOutput to and from a JSON object with title and subtitle,
 * both required, plus the optional string keys __type, objectId and className. fromJson reads
 * every key into locals and records a message for any key given as JSON null. After the object
 * closes, it adds a second kind of message for a required key that never appeared. If any message
 * exists, one JsonDataException carrying them all is thrown; otherwise the object is built and the
 * optional strings are assigned onto it. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.cet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class CetPageConfirmationContentOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CetPageConfirmationContentOutput>() {
    /**
     * Index order for selectName: title 0, subtitle 1, __type 2, objectId 3, className 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "__type",
        "objectId",
        "className",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): CetPageConfirmationContentOutput {
        var _reader: JsonReader = reader
        var title: String? = null
        var subtitle: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var _errors: Set<String?> = emptySet()
        // These flags mark a required key seen with a null value, so it is not also reported as
        // missing after the loop.
        var _missingTitle = false
        var _missingSubtitle = false
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull("title", "title", _reader).message
                        _missingTitle = true
                    } else {
                        title = _value
                    }
                }

                1 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull(
                            "subtitle",
                            "subtitle",
                            _reader,
                        ).message
                        _missingSubtitle = true
                    } else {
                        subtitle = _value
                    }
                }

                2 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull("__type", "__type", _reader).message
                    } else {
                        type = _value
                    }
                }

                3 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull(
                            "objectId",
                            "objectId",
                            _reader,
                        ).message
                    } else {
                        objectId = _value
                    }
                }

                4 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull(
                            "className",
                            "className",
                            _reader,
                        ).message
                    } else {
                        className = _value
                    }
                }

                -1 -> {
                    // Unexpected JSON property
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // title is still null here either because the key was absent or because its value was
        // null; the flag separates the two, so each bad key gets exactly one message. For
        // {"subtitle":null} the result is a missing-property message for title and an
        // unexpected-null message for subtitle.
        if (!_missingTitle && title == null) {
            _errors = _errors + Util.missingProperty("title", "title", _reader).message
        }
        if (!_missingSubtitle && subtitle == null) {
            _errors = _errors + Util.missingProperty("subtitle", "subtitle", _reader).message
        }
        // Thrown after both checks, so the exception names every problem at once rather than only
        // the first.
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // The assertions cannot fail here, since any path that left title or subtitle null added a
        // message and threw above.
        var _result = CetPageConfirmationContentOutput(
            title = title!!,
            subtitle = subtitle!!,
        )
        // Optional keys are assigned after construction, and only when present and non-null.
        type?.let { _result.type = it }
        objectId?.let { _result.objectId = it }
        className?.let { _result.className = it }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: CetPageConfirmationContentOutput?) {
        // Calling through nullSafe() writes JSON null for a null value instead of reaching this
        // throw.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("__type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CetPageConfirmationContentOutput)"
}
