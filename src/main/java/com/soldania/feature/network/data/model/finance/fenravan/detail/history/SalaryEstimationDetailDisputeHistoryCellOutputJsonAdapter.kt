/*
 * Converts dispute history cell JSON to and from SalaryEstimationDetailDisputeHistoryCellOutput.
 * fromJson reads the keys in any order into locals and hands the attachments array to a Moshi list
 * adapter for the attachment type. It records null or missing required fields as messages instead
 * of failing at once. After the object ends, it either throws one JsonDataException with every
 * message, or builds the cell and copies __type, objectId and className onto it.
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

class SalaryEstimationDetailDisputeHistoryCellOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SalaryEstimationDetailDisputeHistoryCellOutput>() {

    /**
     * Each key's position here is its branch number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "date",
        "attachments",
        "__type",
        "objectId",
        "className",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )
    /**
     * Built for a List of the attachment type, this adapter hands each array element to Moshi's
     * adapter for SalaryEstimationDetailDisputeHistoryCellAttachmentOutput. As a result, one
     * element with a bad url or name fails the whole cell.
     */
    private val attachmentsAdapter: JsonAdapter<List<SalaryEstimationDetailDisputeHistoryCellAttachmentOutput>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SalaryEstimationDetailDisputeHistoryCellAttachmentOutput::class.java,
            ),
            emptySet(),
            "attachments",
        )

    override fun fromJson(reader: JsonReader): SalaryEstimationDetailDisputeHistoryCellOutput {
        var message: String? = null
        var date: String? = null
        var attachments: List<SalaryEstimationDetailDisputeHistoryCellAttachmentOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // messageMissing and dateMissing are set only when the key held an explicit null. This
        // keeps the later missing-property check from adding a second message for the same field.
        var messageMissing = false
        var dateMissing = false
        // attachmentsSet records that the key appeared at all, even with a null value, and it
        // picks which constructor call is used below.
        var attachmentsSet = false
        var exception: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("message", "message", reader).message
                        messageMissing = true
                    } else {
                        message = fromJson
                    }
                }
                1 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("date", "date", reader).message
                        dateMissing = true
                    } else {
                        date = fromJson
                    }
                }
                2 -> {
                    // There is no null check here: an explicit null is accepted and stored as
                    // null.
                    attachments = attachmentsAdapter.fromJson(reader)
                    attachmentsSet = true
                }
                3 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = fromJson
                    }
                }
                4 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = fromJson
                    }
                }
                5 -> {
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
        // Worked case: {"message": null, "x": 1} gives an unexpectedNull message for message,
        // nothing for the skipped x, and a missingProperty message for date. All of them are
        // thrown together.
        if (!messageMissing && message == null) {
            exception += Util.missingProperty("message", "message", reader).message
        }
        if (!dateMissing && date == null) {
            exception += Util.missingProperty("date", "date", reader).message
        }
        if (exception.isNotEmpty()) {
            throw JsonDataException(exception.joinToString("\n"))
        }
        // Without an "attachments" key the constructor default is used.
        val output = if (attachmentsSet) {
            SalaryEstimationDetailDisputeHistoryCellOutput(
                message = message!!,
                date = date!!,
                attachments = attachments,
            )
        } else {
            SalaryEstimationDetailDisputeHistoryCellOutput(
                message = message!!,
                date = date!!,
            )
        }
        // Only values that arrived non-null overwrite the output's type, objectId and className;
        // absent keys leave the object's own values in place.
        type?.let { output.type = it }
        objectId?.let { output.objectId = it }
        className?.let { output.className = it }
        return output
    }

    override fun toJson(
        writer: JsonWriter,
        value: SalaryEstimationDetailDisputeHistoryCellOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, whatever order they arrived in when read.
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachments)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FenraVanDetailDisputeHistoryCellOutput)"
    }
}
