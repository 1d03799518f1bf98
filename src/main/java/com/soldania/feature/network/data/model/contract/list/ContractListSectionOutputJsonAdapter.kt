/*
 * Converts ContractListSectionOutput to and from JSON with Moshi. It follows the same pattern as
 * the page adapter: it walks the object once, matches keys by index in the options table, collects
 * errors into a set and throws once after the whole object has been read. It then builds the
 * section and sets __type, objectId and className when present. Unlike the page, this section has
 * no required key, and its heading may be null. A separate string adapter serves the three base
 * fields.
 */
package com.soldania.feature.network.data.model.contract.list

import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ContractListSectionOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContractListSectionOutput>() {
    /**
     * The indices returned by selectName follow this order: 0 sectionTitle, 1 sectionContent, 2
     * __type, 3 objectId, 4 className, and -1 for unknown keys. The when branches below depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent",
            "__type", "objectId", "className")

    /**
     * The value is typed nullable because a JSON null heading is accepted as it is, not treated as
     * an error.
     */
    private val sectionTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sectionTitle")

    private val sectionContentAdapter: JsonAdapter<List<ContractCellOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContractCellOutput::class.java), emptySet(), "sectionContent")

    /**
     * Shared by __type, objectId and className. The parser treats a null from it as an error for
     * whichever of those keys is being read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "__type")

    public override fun fromJson(reader: JsonReader): ContractListSectionOutput {
        var sectionTitle: String? = null
        var sectionContent: List<ContractCellOutput>? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        var error: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The value is taken with no null check, so {"sectionTitle":null} simply
                    // leaves the heading null.
                    sectionTitle = sectionTitleAdapter.fromJson(reader)
                }
                // A null list is an error, but an absent key falls back to an empty list when the
                // object is built.
                1 -> {
                    val __field = sectionContentAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("sectionContent", "sectionContent",
                                reader).message
                        error = error + message
                    } else {
                        sectionContent = __field
                    }
                }
                2 -> {
                    val __field = stringAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("__type", "__type", reader).message
                        error = error + message
                    } else {
                        _type = __field
                    }
                }
                3 -> {
                    val __field = stringAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("objectId", "objectId", reader).message
                        error = error + message
                    } else {
                        objectId = __field
                    }
                }
                4 -> {
                    val __field = stringAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("className", "className",
                                reader).message
                        error = error + message
                    } else {
                        className = __field
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value moves the reader past the unknown entry
                    // to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no required key, an empty object {} parses to a section with a null heading and
        // empty content. The only errors that can occur come from explicit nulls in sectionContent
        // or in the base fields.
        if (error.isNotEmpty()) {
            throw JsonDataException(error.joinToString("\n"))
        }
        @Suppress("UNCHECKED_CAST")
        val result = ContractListSectionOutput(
            sectionTitle = sectionTitle,
            sectionContent = sectionContent ?: emptyList()
        )
        // The base fields are assigned only when a value was read, so absent keys leave the base
        // object's own values unchanged.
        if (_type != null) {
            result.__type = _type
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: ContractListSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in the options order. A null sectionTitle passes through the nullable
        // adapter; whether its key then appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("sectionTitle")
        sectionTitleAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ContractListSectionOutput)"
}
