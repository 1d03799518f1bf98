/*
 * Moshi adapter for FinanceTimesheetOffStatusOutput. fromJson reads the object's keys through one
 * shared string adapter, matching names by their index in options, skipping unknown ones and
 * noting a message for any value that decodes to null. Once the object is closed, it either throws
 * all messages together or builds the instance from value and text and then sets whichever
 * bookkeeping keys are present. toJson writes value, text and the three bookkeeping keys in that
 * order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.soldania.core.network.model.type

class FinanceTimesheetOffStatusOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinanceTimesheetOffStatusOutput>() {
    /**
     * selectName gives 0 for "value" through 4 for "className", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
"value",
        "text",
        "__type",
        "objectId",
        "className"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "value")

    override fun fromJson(reader: JsonReader): FinanceTimesheetOffStatusOutput {
        var fieldIssues: Set<String?> = emptySet()
        reader.beginObject()
        // value_ holds the JSON "value" key; its branch uses value__ so the two names do not
        // clash.
        var value_: String? = null
        var text: String? = null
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
                val value__ = stringAdapter.fromJson(reader)
                if (value__ == null) {
                    // The message names the property as value_ and the JSON key as value.
                    fieldIssues = fieldIssues + missingProperty("value_", "value", reader).message
                } else {
                    value_ = value__
                }
            }
                1 -> {
                // This local value_ shadows the outer value_ only inside this branch, so the
                // collected "value" string is untouched.
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("text", "text", reader).message
                } else {
                    text = value_
                }
            }
            2 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("__type", "__type", reader).message
                } else {
                    __typeValue = value_
                }
            }

            3 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("objectId", "objectId", reader).message
                } else {
                    objectIdValue = value_
                }
            }

            4 -> {
                val value_ = stringAdapter.fromJson(reader)
                if (value_ == null) {
                    fieldIssues = fieldIssues + missingProperty("className", "className", reader).message
                } else {
                    classNameValue = value_
                }
            }

            }
        }
        reader.endObject()
        if (fieldIssues.isNotEmpty()) {
            throw JsonDataException(fieldIssues.joinToString("\n"))
        }
        // Arguments are positional, value first and text second, so swapping them would swap the
        // fields. Missing keys become empty strings: {"text": "Off"} gives value "" and text
        // "Off".
        return FinanceTimesheetOffStatusOutput(
                value_ ?: "",
                text ?: ""
        ).apply {
                // Assigned only when the key arrived, since the constructor does not take these
                // fields.
                __typeValue?.let { type = it }
                objectIdValue?.let { objectId = it }
                classNameValue?.let { className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: FinanceTimesheetOffStatusOutput?) {
        if (value == null) {
            // Null is refused rather than written; wrap with nullSafe() to allow it.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)


        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FinanceTimesheetOffStatusOutput)"
}
