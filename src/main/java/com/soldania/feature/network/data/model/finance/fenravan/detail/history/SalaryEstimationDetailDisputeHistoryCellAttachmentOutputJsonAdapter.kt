/*
 * Converts attachment JSON objects to and from
 * SalaryEstimationDetailDisputeHistoryCellAttachmentOutput. fromJson reads the keys in any order
 * into locals and skips unknown keys. It then reports every explicit null, and a missing url or
 * name, in one JsonDataException. Only if nothing failed does it build the object and copy __type,
 * objectId and className onto it. toJson writes the five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

internal class SalaryEstimationDetailDisputeHistoryCellAttachmentOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SalaryEstimationDetailDisputeHistoryCellAttachmentOutput>() {
    /**
     * Positions in this list are the indices that selectName returns in fromJson, so reordering
     * the keys means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "url",
            "name",
            "__type",
            "objectId",
            "className"
        )

    /**
     * One nullable String adapter serves every key, so an explicit JSON null comes back as null
     * and fromJson decides how to report it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    override fun fromJson(reader: JsonReader): SalaryEstimationDetailDisputeHistoryCellAttachmentOutput {
        // Errors are collected and reported together once the object has been read.
        var errors: Set<String?> = emptySet()
        var url: String? = null
        var name: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Set when an explicit null was already reported, so it is not reported again as missing.
        var urlWasNull = false
        var nameWasNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        errors = errors + EventModel.unexpectedNull("url", "url", reader).message
                        urlWasNull = true
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        errors = errors + EventModel.unexpectedNull("name", "name", reader).message
                        nameWasNull = true
                    }
                }
                2 -> {
                    // __type, objectId and className may be absent, but an explicit null for any
                    // of them is still recorded as an error.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    // An unknown key and its whole value, nested objects included, are consumed so
                    // reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared gets a missingProperty message. For example, {"url": null}
        // yields one unexpectedNull message for url and one missingProperty message for name,
        // thrown together.
        if (!urlWasNull && url == null) {
            errors = errors + EventModel.missingProperty("url", "url", reader).message
        }
        if (!nameWasNull && name == null) {
            errors = errors + EventModel.missingProperty("name", "name", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // The casts cannot fail here, because a null url or name has already produced a message
        // and thrown above.
        return SalaryEstimationDetailDisputeHistoryCellAttachmentOutput(url = url as String,
                name = name as String).apply {
            // When a key was absent, the property keeps whatever value the new object already
            // holds instead of being cleared.
            this.type = type ?: this.type
            this.objectId = objectId ?: this.objectId
            this.className = className ?: this.className
        }
    }

    override fun toJson(writer: JsonWriter, value: SalaryEstimationDetailDisputeHistoryCellAttachmentOutput?) {
        if (value == null) {
            // This adapter cannot write a null value; callers needing that must wrap it with
            // nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are emitted in this fixed order, and a null type, objectId or className is passed
        // to the same String adapter as any other value.
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FenraVanDetailDisputeHistoryCellAttachmentOutput)"}
