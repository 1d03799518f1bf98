/*
 * Converts FinanceHomeSectionOutput to and from JSON with Moshi. fromJson walks the object once
 * and matches each name by its index in options. It collects every null or missing-field problem
 * into one set and throws them together before it builds the object, then sets __type, objectId
 * and className on the result only when they were read. toJson writes all five names in a fixed
 * order and hands each value to an adapter resolved from the Moshi instance at construction.
 */
package com.soldania.feature.network.data.model.finance.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

public class FinanceHomeSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<FinanceHomeSectionOutput>() {
    /**
     * selectName returns the position in this list, so the branches 0 to 4 in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("sectionContent", "sectionTitle", "__type", "objectId", "className")

    private val sectionContentAdapter: JsonAdapter<List<FinanceHomeOutput>> =
            moshi.adapter<List<FinanceHomeOutput>>(Types.newParameterizedType(List::class.java,
            FinanceHomeOutput::class.java), emptySet(), "sectionContent")

    private val sectionTitleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "sectionTitle")

    /**
     * Shared by the __type, objectId and className fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "__type")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append("(")
        append("FinanceHomeSectionOutput")
        append(")")
    }

    override fun fromJson(reader: JsonReader): FinanceHomeSectionOutput {
        var _errors: Set<String?> = emptySet()
        reader.beginObject()
        var sectionContent: List<FinanceHomeOutput>? = null
        var sectionTitle: String? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Set when sectionContent appears with a null value, so the later missing-property check
        // does not add a second error for the same field.
        var _readName2: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = sectionContentAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors =
                                _errors + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
                        _readName2 = true
                    } else {
                        sectionContent = _v
                    }
                }
                1 -> sectionTitle = sectionTitleAdapter.fromJson(reader)
                2 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        // A null __type is an error, but leaving the name out is not, because no
                        // missing-property check follows for it.
                        _errors = _errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = _v
                    }
                }
                3 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = _v
                    }
                }
                4 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = _v
                    }
                }
            }
        }

        reader.endObject()
        // Example: {} adds a missing-property error here, while {"sectionContent": null} already
        // added an unexpected-null error in the loop and skips this one.
        if (!_readName2 && sectionContent == null) {
            _errors = _errors + EventModel.missingProperty("sectionContent", "sectionContent", reader).message
        }

        if (!_errors.isEmpty()) {
            // Errors are kept in a set, so identical messages appear once, and all remaining ones
            // are joined with newlines into a single JsonDataException.
            throw JsonDataException(_errors.joinToString("\n"))
        }

        // The !! cannot fail here, because a null sectionContent always led to an error and so to
        // the throw above.
        val _result: FinanceHomeSectionOutput =
                FinanceHomeSectionOutput( sectionContent = sectionContent!!, sectionTitle = sectionTitle,)

        if (__type != null) _result.type = __type
        if (objectId != null) _result.objectId = objectId
        if (className != null) _result.className = className
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: FinanceHomeSectionOutput?) {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even when the value is null, and the writer's serializeNulls setting
        // decides whether such pairs reach the output.
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value_.sectionContent)
        writer.name("sectionTitle")
        sectionTitleAdapter.toJson(writer, value_.sectionTitle)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
