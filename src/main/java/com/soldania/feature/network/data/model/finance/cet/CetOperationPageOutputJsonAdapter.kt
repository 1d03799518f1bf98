/*
 * Reads and writes CetOperationPageOutput as a JSON object with the keys sections, __type,
 * objectId and className, using Moshi. fromJson matches each key by its position in options and
 * hands the value to a list or string adapter. It keeps the value in a local unless it is JSON
 * null; in that case it collects an error message instead. Only after the whole object has been
 * consumed are the errors thrown as one JsonDataException; otherwise the object is built and the
 * three string keys are assigned onto it. toJson writes the same four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.cet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class CetOperationPageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CetOperationPageOutput>() {
    /**
     * The order here fixes the indexes that selectName returns in fromJson: sections is 0, __type
     * 1, objectId 2 and className 3, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sections",
        "__type",
        "objectId",
        "className",
    )

    private val nullableListOfCetOperationPageSectionOutputAdapter:
        JsonAdapter<List<CetOperationPageSectionOutput>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CetOperationPageSectionOutput::class.java),
        emptySet(),
        "sections",
    )

    /**
     * One string adapter serves all three string keys; the name passed here is only the first key
     * that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "__type",
    )

    override fun fromJson(reader: JsonReader): CetOperationPageOutput {
        var _reader: JsonReader = reader
        var sections: List<CetOperationPageSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // This is a set, so an identical message added twice is reported once.
        var _errors: Set<String?> = emptySet()
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    val _value: List<CetOperationPageSectionOutput>? =
                        nullableListOfCetOperationPageSectionOutputAdapter.fromJson(_reader)
                    // A key that is present with a JSON null value is an error, unlike a key that
                    // is absent altogether.
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull(
                            "sections",
                            "sections",
                            _reader,
                        ).message
                    } else {
                        sections = _value
                    }
                }

                1 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull("__type", "__type", _reader).message
                    } else {
                        type = _value
                    }
                }

                2 -> {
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

                3 -> {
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
        // Errors are thrown only here, after endObject, so one exception lists every null key, one
        // per line; for {"objectId":null,"className":null} the message has two lines.
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Without "sections" the constructor's own default is used
        var _result = if (sections != null) {
            CetOperationPageOutput(
                sections = sections,
            )
        } else {
            CetOperationPageOutput()
        }
        // These are assigned after construction and only when the key carried a value, so an
        // absent key leaves the object's starting value in place.
        type?.let { _result.type = it }
        objectId?.let { _result.objectId = it }
        className?.let { _result.className = it }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: CetOperationPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        nullableListOfCetOperationPageSectionOutputAdapter.toJson(writer, value.sections)
        writer.name("__type")
        // A null type goes out as JSON null, or both the name and the value are dropped when the
        // writer does not serialize nulls.
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CetOperationPageOutput)"
}
