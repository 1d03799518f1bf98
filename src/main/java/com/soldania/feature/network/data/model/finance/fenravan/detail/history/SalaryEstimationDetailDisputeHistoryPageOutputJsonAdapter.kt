/*
 * Converts a dispute history page JSON object to and from
 * SalaryEstimationDetailDisputeHistoryPageOutput. fromJson reads the sections array through a
 * Moshi list adapter for the section type and keeps __type, objectId and className in locals. It
 * skips any other key and, once the object ends, throws one JsonDataException listing every
 * explicit null. No key is required, and an absent sections key yields an empty list.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class SalaryEstimationDetailDisputeHistoryPageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SalaryEstimationDetailDisputeHistoryPageOutput>() {

    /**
     * Indices here match the when branches in fromJson, and toJson writes the keys in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sections",
        "__type",
        "objectId",
        "className",
    )
    /**
     * Each element of the sections array is read by Moshi's adapter for
     * SalaryEstimationDetailDisputeHistorySectionOutput, so one bad section makes the whole page
     * fail.
     */
    private val sectionsAdapter: JsonAdapter<List<SalaryEstimationDetailDisputeHistorySectionOutput>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SalaryEstimationDetailDisputeHistorySectionOutput::class.java,
            ),
            emptySet(),
            "sections",
        )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "__type",
    )

    override fun fromJson(reader: JsonReader): SalaryEstimationDetailDisputeHistoryPageOutput {
        var sections: List<SalaryEstimationDetailDisputeHistorySectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Messages gather in a set and are thrown only after the whole object has been consumed.
        var exception: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for sections is an error, unlike an absent key, which falls
                    // back to an empty list below.
                    val fromJson = sectionsAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("sections", "sections", reader).message
                    } else {
                        sections = fromJson
                    }
                }
                1 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = fromJson
                    }
                }
                2 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = fromJson
                    }
                }
                3 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = fromJson
                    }
                }
            }
        }
        reader.endObject()
        // Worked case: {"sections": null, "className": null} throws one exception whose two lines
        // name sections and className.
        if (exception.isNotEmpty()) {
            throw JsonDataException(exception.joinToString("\n"))
        }
        return SalaryEstimationDetailDisputeHistoryPageOutput(
            sections = sections ?: emptyList(),
        ).also { output ->
            type?.let { output.type = it }
            objectId?.let { output.objectId = it }
            className?.let { output.className = it }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SalaryEstimationDetailDisputeHistoryPageOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        // The sections property is non-nullable, so this always passes a list, possibly empty.
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FenraVanDetailDisputeHistoryPageOutput)"
    }
}
