/*
 * Converts CetOperationPageSectionOutput to and from a JSON object with the keys sectionTitle,
 * sectionContent, __type, objectId and className. fromJson starts the two constructor fields at
 * the same values the constructor uses as defaults, overwrites them from the keys it finds, and
 * always builds the section from both. A key with a JSON null value does not stop reading; its
 * message is collected, and all messages are thrown together once the object is closed. The three
 * string keys are assigned onto the built section afterwards, and toJson writes all five keys in a
 * fixed order.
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

class CetOperationPageSectionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CetOperationPageSectionOutput>() {
    /**
     * Positions give the indexes used in fromJson: sectionTitle 0, sectionContent 1, __type 2,
     * objectId 3 and className 4; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionTitle",
        "sectionContent",
        "__type",
        "objectId",
        "className",
    )

    /**
     * Shared by sectionTitle and the three other string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sectionTitle",
    )

    /**
     * Each element of sectionContent goes through whatever adapter Moshi provides for
     * CetOperationOutput.
     */
    private val nullableListOfCetOperationOutputAdapter:
        JsonAdapter<List<CetOperationOutput>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CetOperationOutput::class.java),
        emptySet(),
        "sectionContent",
    )

    override fun fromJson(reader: JsonReader): CetOperationPageSectionOutput {
        var _reader: JsonReader = reader
        // Absent keys keep the constructor's defaults
        var sectionTitle: String = ""
        var sectionContent: List<CetOperationOutput> = emptyList()
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var _errors: Set<String?> = emptySet()
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    val _value: String? = nullableStringAdapter.fromJson(_reader)
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull(
                            "sectionTitle",
                            "sectionTitle",
                            _reader,
                        ).message
                    } else {
                        sectionTitle = _value
                    }
                }

                1 -> {
                    val _value: List<CetOperationOutput>? =
                        nullableListOfCetOperationOutputAdapter.fromJson(_reader)
                    // A null list is rejected rather than replaced by the empty default:
                    // {"sectionContent":null} adds an error, while omitting the key yields an
                    // empty list.
                    if (_value == null) {
                        _errors = _errors + Util.unexpectedNull(
                            "sectionContent",
                            "sectionContent",
                            _reader,
                        ).message
                    } else {
                        sectionContent = _value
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
                    // skipValue consumes a nested object or array in full, so reading resumes at
                    // the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Any collected error aborts the result; for {"sectionTitle":null,"__type":null} both
        // messages are joined by a newline.
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Both fields are passed every time, so a change to the constructor's defaults would not
        // reach JSON parsing; the initial values above would need the same change.
        var _result = CetOperationPageSectionOutput(
            sectionTitle = sectionTitle,
            sectionContent = sectionContent,
        )
        // Assigned only when a value was read, so the section keeps its starting values otherwise.
        type?.let { _result.type = it }
        objectId?.let { _result.objectId = it }
        className?.let { _result.className = it }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: CetOperationPageSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTitle")
        nullableStringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        // An empty sectionContent is written as an empty array, which reads back as an empty list.
        nullableListOfCetOperationOutputAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CetOperationPageSectionOutput)"
}
