/*
 * Converts a dispute history section JSON object to and from
 * SalaryEstimationDetailDisputeHistorySectionOutput. fromJson reads the cells array through a
 * Moshi list adapter for the cell type. authorType and the three metadata keys go through one
 * String adapter, author goes through its own, and unknown keys are skipped. Problems are gathered
 * as messages and thrown together in one JsonDataException after the object ends. Otherwise the
 * section is built, and __type, objectId and className are copied on.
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

class SalaryEstimationDetailDisputeHistorySectionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SalaryEstimationDetailDisputeHistorySectionOutput>() {

    /**
     * Positions here are the branch numbers used in fromJson, and toJson writes the keys in this
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cells",
        "authorType",
        "author",
        "__type",
        "objectId",
        "className",
    )
    /**
     * Each cell in the array is read by Moshi's cell adapter, so a cell lacking message or date
     * fails the whole section.
     */
    private val cellsAdapter: JsonAdapter<List<SalaryEstimationDetailDisputeHistoryCellOutput>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SalaryEstimationDetailDisputeHistoryCellOutput::class.java,
            ),
            emptySet(),
            "cells",
        )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "authorType",
    )
    /**
     * author has its own adapter because, unlike the other String keys, a null for it is accepted
     * without any error.
     */
    private val authorAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "author",
    )

    override fun fromJson(reader: JsonReader): SalaryEstimationDetailDisputeHistorySectionOutput {
        var cells: List<SalaryEstimationDetailDisputeHistoryCellOutput>? = null
        var authorType: String? = null
        var author: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Set only on an explicit null for authorType, so that null is reported once, as
        // unexpectedNull, and not again as missing.
        var authorTypeMissing = false
        var exception: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val fromJson = cellsAdapter.fromJson(reader)
                    if (fromJson == null) {
                        // An explicit null for cells is an error, while an absent key falls back
                        // to an empty list below.
                        exception += Util.unexpectedNull("cells", "cells", reader).message
                    } else {
                        cells = fromJson
                    }
                }
                1 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        exception += Util.unexpectedNull("authorType", "authorType", reader).message
                        authorTypeMissing = true
                    } else {
                        authorType = fromJson
                    }
                }
                2 -> {
                    // There is no null check: both an explicit null and an absent key leave author
                    // null.
                    author = authorAdapter.fromJson(reader)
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
        // Worked case: {"cells": []} has no authorType key, so exactly one missingProperty message
        // is thrown. By contrast, {"authorType": "x"} succeeds with no cells and a null author.
        if (!authorTypeMissing && authorType == null) {
            exception += Util.missingProperty("authorType", "authorType", reader).message
        }
        if (exception.isNotEmpty()) {
            throw JsonDataException(exception.joinToString("\n"))
        }
        // The !! on authorType cannot fail, because a null authorType always added a message and
        // threw above.
        return SalaryEstimationDetailDisputeHistorySectionOutput(
            cells = cells ?: emptyList(),
            authorType = authorType!!,
            author = author,
        ).also { output ->
            type?.let { output.type = it }
            // As with type on the line above, a null or absent value leaves the property as the
            // new object holds it.
            objectId?.let { output.objectId = it }
            className?.let { output.className = it }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SalaryEstimationDetailDisputeHistorySectionOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cells")
        cellsAdapter.toJson(writer, value.cells)
        writer.name("authorType")
        stringAdapter.toJson(writer, value.authorType)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FenraVanDetailDisputeHistorySectionOutput)"
    }
}
