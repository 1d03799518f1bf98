/*
 * Converts JSON objects to and from CashAdvanceGetHistorySectionOutput, which holds a list of
 * CashAdvanceOutput entries and an optional title. fromJson reads each key once and matches it
 * against options by index. It passes each value to the adapter built in the constructor for that
 * type, and it collects every problem before throwing one JsonDataException. It then builds the
 * object, picking the constructor by whether sectionTitle appeared, and copies __type, objectId
 * and className onto it afterwards. toJson writes the same five keys in the same order.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class CashAdvanceGetHistorySectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceGetHistorySectionOutput>() {
    /**
     * The order of these keys fixes the index that selectName returns and that the when branches
     * in fromJson match, so reordering them means renumbering those branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "sectionContent",
                    "sectionTitle",
                    "__type",
                    "objectId",
                    "className"
            )

    /**
     * Built once from the Moshi instance passed in; each list element goes through whatever
     * adapter Moshi resolves for CashAdvanceOutput.
     */
    private val sectionContentAdapter: JsonAdapter<List<CashAdvanceOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CashAdvanceOutput::class.java), emptySet(),
                    "sectionContent")

    private val sectionTitleAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sectionTitle")

    /**
     * This one non-null String adapter serves __type, objectId and className; the "__type" name
     * only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toString(): String = "GeneratedJsonAdapter(CashAdvanceGetHistorySectionOutput)"

    override fun fromJson(reader: JsonReader): CashAdvanceGetHistorySectionOutput {
        // Errors are collected and reported together once the object has been read
        var errors: Set<String?> = emptySet()
        var sectionContent: List<CashAdvanceOutput>? = null
        // Set when sectionContent arrives as an explicit null, so the missing-property check after
        // the loop does not add a second message for the same key.
        var sectionContentWasNull = false
        var sectionTitle: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Bit mask that starts with every bit set; only bit 1, for sectionTitle, is ever cleared.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, or -1 for any key not listed there.
            when (reader.selectName(this.options)) {
                0 -> {
                    val value = this.sectionContentAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("sectionContent", "sectionContent", reader).message
                        sectionContentWasNull = true
                    } else {
                        sectionContent = value
                    }
                }
                1 -> {
                    // There is no null check because sectionTitle is nullable, so an explicit JSON
                    // null is kept as null, unlike the other keys.
                    sectionTitle = this.sectionTitleAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                3 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                4 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // sectionContent is required: an absent key is reported here, while an explicit null was
        // already reported inside the loop.
        if (!sectionContentWasNull && sectionContent == null) {
            errors = errors + Util.missingProperty("sectionContent", "sectionContent", reader).message
        }
        // Because errors is a Set, identical messages collapse into one; the rest are joined one
        // per line.
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // A sectionTitle absent from the JSON takes the constructor's default
        val _result = if (_mask0 == 0xFFFFFFFD.toInt()) {
            // If sectionTitle was read, the mask is exactly 0xFFFFFFFD and its value is passed on,
            // even when null; if not, the mask stays -1 and the one-argument constructor runs. The
            // !! cannot fail, since a null or missing sectionContent has already thrown.
            CashAdvanceGetHistorySectionOutput(sectionContent!!, sectionTitle)
        } else {
            CashAdvanceGetHistorySectionOutput(sectionContent!!)
        }
        // These three are assigned only when present, so absent keys leave whatever the
        // constructed object already holds.
        if (type != null) {
            _result.type = type
        }
        if (objectId != null) {
            _result.objectId = objectId
        }
        if (className != null) {
            _result.className = className
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceGetHistorySectionOutput?) {
        if (value_ == null) {
            // Null values are rejected; callers that need to write null must wrap this adapter as
            // the message says.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionContent")
        this.sectionContentAdapter.toJson(writer, value_.sectionContent)
        // sectionTitle is written even when null; whether the name and null then appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("sectionTitle")
        this.sectionTitleAdapter.toJson(writer, value_.sectionTitle)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
