/*
 * Moshi adapter for FinanceTimesheetListSectionOutput, used in both directions. fromJson reads the
 * object key by key, decoding the titles and the bookkeeping keys with one shared string adapter
 * and the entries with a list adapter. A key whose value decodes to null records a message instead
 * of a value. After the object is closed, either all messages are thrown in one JsonDataException
 * or the section is built, with absent keys falling back to empty values. toJson writes the six
 * keys in a fixed order.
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

class FinanceTimesheetListSectionOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinanceTimesheetListSectionOutput>() {
     /**
      * Position in this list is what selectName returns, so 2 means "sectionContent" and 5 means
      * "className"; reordering it without renumbering the when branches would send values to the
      * wrong fields.
      */
     private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionTitle",
        "sectionSubtitle",
        "sectionContent",
        "__type",
        "objectId",
        "className"
    )

    /**
     * One String adapter serves all five string keys; "sectionTitle" only labels it when Moshi
     * looks it up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sectionTitle")

    /**
     * Decodes each element of sectionContent through the adapter Moshi supplies for
     * FinanceTimesheetOutput.
     */
    private val listOfFinanceTimesheetOutputAdapter: JsonAdapter<List<FinanceTimesheetOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                FinanceTimesheetOutput::class.java), emptySet(), "sectionContent")

    override fun fromJson(reader: JsonReader): FinanceTimesheetListSectionOutput {
        // Messages pile up here so a single exception can name every key that came back null, for
        // example both titles at once.
        var fieldIssues: Set<String?> = emptySet()
        reader.beginObject()
        var sectionTitle: String? = null
        var sectionSubtitle: String? = null
        var sectionContent: List<FinanceTimesheetOutput>? = null
        var __typeValue: String? = null
        var objectIdValue: String? = null
        var classNameValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
                }
            0 -> {
                val value_ = stringAdapter.fromJson(reader)
                // Example: {"sectionTitle": null, "sectionSubtitle": "B"} records one message for
                // sectionTitle, keeps "B", and later throws instead of building the section.
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("sectionTitle", "sectionTitle", reader).message
                } else {
                    sectionTitle = value_
                }
            }
             1 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("sectionSubtitle", "sectionSubtitle", reader).message
                } else {
                    sectionSubtitle = value_
                }
            }
            2 -> {
                val value_ = listOfFinanceTimesheetOutputAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("sectionContent", "sectionContent", reader).message
                } else {
                    sectionContent = value_
                }
            }
            3 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("__type", "__type", reader).message
                } else {
                    __typeValue = value_
                }
            }

            4 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("objectId", "objectId", reader).message
                } else {
                    objectIdValue = value_
                }
            }

            5 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("className", "className", reader).message
                } else {
                    classNameValue = value_
                }
            }

            }
        }
        // Closing the object before the error check leaves the reader past it even when decoding
        // fails.
        reader.endObject()
        if (fieldIssues.isNotEmpty()) {
            throw JsonDataException(fieldIssues.joinToString("\n"))
        }
        // Keys never seen default here, so {} gives an empty title, subtitle and content without
        // error.
        return FinanceTimesheetListSectionOutput(
                sectionTitle = sectionTitle ?: "",
                sectionSubtitle = sectionSubtitle ?: "",
                sectionContent = sectionContent ?: listOf()
        ).apply {
                // These three keys are set after construction because the constructor takes only
                // the section fields, and each is assigned only if it arrived non-null.
                __typeValue?.let { type = it }
                objectIdValue?.let { objectId = it }
                classNameValue?.let { className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: FinanceTimesheetListSectionOutput?) {
        if (value == null) {
            // Writing a null section fails here, so callers that allow null must wrap the adapter
            // with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionSubtitle")
        stringAdapter.toJson(writer, value.sectionSubtitle)
        writer.name("sectionContent")
        listOfFinanceTimesheetOutputAdapter.toJson(writer, value.sectionContent)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FinanceTimesheetListSectionOutput)"
}
