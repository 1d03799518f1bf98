/*
 * Moshi adapter that converts between a JSON object and FinanceTimesheetListOutput. fromJson reads
 * the object's keys once, matching each by its index in options and keeping decoded values in
 * locals. It notes a message for any key whose value decodes to null. After the object is closed
 * it either throws every message in one JsonDataException or builds the instance and then sets the
 * three bookkeeping keys on it. toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.soldania.core.network.model.type

class FinanceTimesheetListOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinanceTimesheetListOutput>() {
    /**
     * Positions here are what selectName returns and must match the when branches in fromJson: 0
     * is "sections", 3 is "className", and any unlisted name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sections",
        "__type",
        "objectId",
        "className"
    )

    private val listOfFinanceTimesheetListSectionOutputAdapter: JsonAdapter<List<FinanceTimesheetListSectionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                FinanceTimesheetListSectionOutput::class.java), emptySet(), "sections")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): FinanceTimesheetListOutput {
        // Problems are gathered rather than thrown at once so one exception can list every bad
        // key, and as a set it reports identical messages once.
        var fieldIssues: Set<String?> = emptySet()
        reader.beginObject()
        var sections: List<FinanceTimesheetListSectionOutput>? = null
        var __typeValue: String? = null
        var objectIdValue: String? = null
        var classNameValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // An unknown key such as "extra" is dropped together with its whole value, even a
                // nested object.
                reader.skipName()
                reader.skipValue()
                }
            0 -> {
                val value_ = listOfFinanceTimesheetListSectionOutputAdapter.fromJson(reader)
                // An explicit null is an error while an absent key is not: {} gives an empty list,
                // but {"sections": null} ends in JsonDataException.
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("sections", "sections",
                            reader).message
                } else {
                    // If the key repeats, the last non-null value wins.
                    sections = value_
                }
            }
            1 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("__type", "__type",
                            reader).message
                } else {
                    __typeValue = value_
                }
            }

            2 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("objectId", "objectId",
                            reader).message
                } else {
                    objectIdValue = value_
                }
            }

            3 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("className", "className",
                            reader).message
                } else {
                    classNameValue = value_
                }
            }

            }
        }
        // The object is closed before the error check, so the reader has moved past it even when
        // decoding fails.
        reader.endObject()
        if (fieldIssues.isNotEmpty()) {
            throw JsonDataException(fieldIssues.joinToString("\n"))
        }
        return FinanceTimesheetListOutput(
                sections = sections ?: listOf()
        ).apply {
                __typeValue?.let { type = it }
                objectIdValue?.let { objectId = it }
                classNameValue?.let { className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: FinanceTimesheetListOutput?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null, so callers that allow null
            // must wrap the adapter with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sections")
        listOfFinanceTimesheetListSectionOutputAdapter.toJson(writer, value.sections)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FinanceTimesheetListOutput)"
}
