/*
 * Converts between JSON and CashAdvanceGetHistoryPageOutput. The sections key has no default, so
 * fromJson tracks absence and explicit nulls separately and reports either one in a single
 * JsonDataException together with any other null errors. The inherited keys __type, objectId and
 * className are assigned after construction when present, and toJson writes all four keys.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

public class CashAdvanceGetHistoryPageOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CashAdvanceGetHistoryPageOutput>() {
    /**
     * The indices are 0 sections, 1 __type, 2 objectId, 3 className, and they match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type",
            "objectId", "className")

    /**
     * Each list element is delegated to the adapter Moshi resolves for
     * CashAdvanceGetHistorySectionOutput.
     */
    private val listAdapter: JsonAdapter<List<CashAdvanceGetHistorySectionOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CashAdvanceGetHistorySectionOutput::class.java), emptySet(), "sections")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "__type")

    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("CashAdvanceGetHistoryPageOutput").append(')')
            }

    public override fun fromJson(reader: JsonReader): CashAdvanceGetHistoryPageOutput {
        // Messages of all invalid values, reported together once the object has been read
        var errors = emptySet<String?>()
        reader.beginObject()
        var sections: List<CashAdvanceGetHistorySectionOutput>? = null
        var oType: String? = null
        var objectId: String? = null
        var className: String? = null
        // An explicit null was already reported, so it is not reported again as missing
        var sectionsSetToNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their full values are skipped.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated sections key replaces the earlier list.
                    val value = listAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("sections", "sections", reader).message
                        sectionsSetToNull = true
                    } else {
                        sections = value
                    }
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        oType = value
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
            }
        }
        reader.endObject()
        // Example: {} adds a missing-property error. {"sections":null} adds only the
        // unexpected-null error from the loop, so the same problem is not reported twice.
        if (!sectionsSetToNull && sections == null) {
            errors = errors + EventModel.missingProperty("sections", "sections", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Reaching this line means sections was read as non-null, because every other case threw
        // above.
        return CashAdvanceGetHistoryPageOutput(
            sections = sections!!
        ).also {
            oType?.let { f -> it.type = f }
            objectId?.let { f -> it.objectId = f }
            className?.let { f -> it.className = f }
        }
    }

    public override fun toJson(writer: JsonWriter, value: CashAdvanceGetHistoryPageOutput?) {
        // Null is refused; callers that must write null wrap this adapter with nullSafe().
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sections")
        listAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
