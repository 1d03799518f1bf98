/*
 * Converts ContractHistoryPageSectionOutput to and from JSON with Moshi. fromJson walks the
 * object's keys, matches them against options by index, and hands each value to the list adapter
 * or the string adapter. Every unexpected null goes into error_keys instead of failing at once.
 * After the object ends, fromJson either throws one JsonDataException listing all of them, or
 * builds the object and then sets __type, objectId and className on it. toJson writes the same
 * four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.squareup.moshi.internal.Util as EventModel

public class ContractHistoryPageSectionOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
    /**
     * selectName returns the position in this list, so it must match the when branches below: 0 is
     * sections, 1 is __type, 2 is objectId and 3 is className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type",
            "objectId", "className")

    private val sectionsAdapter: JsonAdapter<List<ContractHistorySectionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ContractHistorySectionOutput::class.java), emptySet(), "sections")

    /**
     * One adapter serves all three string keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    public override fun fromJson(reader: JsonReader): Any {
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var sections: List<ContractHistorySectionOutput>? = null
        // Collects every null-value message so that a single exception can report all of them.
        var error_keys: Set<String?> = emptySet()
        // Bit 0 is cleared once "sections" was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // kotlin.collections.List<com.soldania.feature.network.data.model.contract.history.ContractHistorySectionOutput>
                    val sections_positional = sectionsAdapter.fromJson(reader)
                    if (sections_positional == null) {
                        error_keys = error_keys + EventModel.unexpectedNull("sections",
                                "sections", reader).message
                    } else {
                        sections = sections_positional
                    }
                    // The bit is cleared even when the value was null, because that case has
                    // already recorded an error and the object is never built from it.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    __type = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("__type", "__type",
                            reader).message
                        // On null, the variable keeps whatever an earlier duplicate key gave it,
                        // but the recorded error still makes the call throw.
                        __type
                    }
                }
                2 -> {
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("objectId", "objectId",
                            reader).message
                        objectId
                    }
                }
                3 -> {
                    className = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("className", "className",
                            reader).message
                        className
                    }
                }
            }
        }
        reader.endObject()
        if (error_keys.size != 0) {
            throw JsonDataException(error_keys.joinToString(separator = "\n"))
        }
        // Clearing only bit 0 turns -1 (all bits set) into -2, so -2 means sections was present;
        // nulls have already thrown, so the cast cannot fail.
        val result = if (mask0 == -2) {
            ContractHistoryPageSectionOutput(
                sections = sections as List<ContractHistorySectionOutput>,
            )
        } else {
            // "sections" was absent, so its default value is used
            ContractHistoryPageSectionOutput()
        }
        // These three properties are not constructor parameters, so they are set after
        // construction and only when the JSON supplied them.
        result.apply {
            if (__type != null) this.__type = __type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because the adapter is typed as Any, any other type fails here with ClassCastException.
        val value_ = value as ContractHistoryPageSectionOutput
        writer.beginObject()
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }

    public override fun toString(): String = buildString(
            52) { append("GeneratedJsonAdapter(").append("ContractHistoryPageSectionOutput")
            .append(')') }
}
