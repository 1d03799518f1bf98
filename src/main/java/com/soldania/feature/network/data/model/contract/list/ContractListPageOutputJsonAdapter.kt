/*
 * Converts ContractListPageOutput to and from JSON with Moshi. Besides title and sections, it
 * handles __type, objectId and className, which are not constructor parameters; they are set on
 * the built object afterwards. fromJson reads the whole object once and matches each key to an
 * index in the options table. It collects every null or missing-field problem into one set instead
 * of stopping at the first, then throws a single JsonDataException once the object has been fully
 * read. Only after that check is the object built. toJson writes all five keys in the same order
 * as the options table.
 */
package com.soldania.feature.network.data.model.contract.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ContractListPageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContractListPageOutput>() {
    /**
     * selectName returns the position in this list: 0 title, 1 sections, 2 __type, 3 objectId, 4
     * className, and -1 for any other key. Reordering this list means renumbering the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sections", "__type",
            "objectId", "className")

    /**
     * This non-null String adapter is also reused for __type, objectId and className, because all
     * four values are strings.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val sectionsAdapter: JsonAdapter<List<ContractListSectionOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContractListSectionOutput::class.java), emptySet(), "sections")

    public override fun fromJson(reader: JsonReader): ContractListPageOutput {
        var title: String? = null
        var sections: List<ContractListSectionOutput>? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Problems are gathered here so that several bad fields are reported in one exception.
        // Identical messages collapse, because this is a set.
        var error: Set<String?> = emptySet()
        // Marks that title was present but null. The later missing-property check then skips it,
        // so {"title":null} reports only the null error, while {} reports only the missing error.
        var titleEncountered = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val __field = titleAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("title", "title",
                                reader).message
                        error = error + message
                        titleEncountered = true
                    } else {
                        title = __field
                    }
                }
                // A JSON null for sections is an error, but an absent sections key is not; in that
                // case sections stays null and becomes an empty list below.
                1 -> {
                    val __field = sectionsAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("sections", "sections",
                                reader).message
                        error = error + message
                    } else {
                        sections = __field
                    }
                }
                2 -> {
                    val __field = titleAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("__type", "__type", reader).message
                        error = error + message
                    } else {
                        _type = __field
                    }
                }
                3 -> {
                    val __field = titleAdapter.fromJson(reader)
                    if (__field == null) {
                        val message =
                                Util.unexpectedNull("objectId", "objectId", reader).message
                        error = error + message
                    } else {
                        objectId = __field
                    }
                }
                4 -> {
                    val __field = titleAdapter.fromJson(reader)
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
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra keys are ignored instead of breaking the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Of the five keys, only title is required. Sections and the three base fields may be
        // absent.
        if (!titleEncountered && title == null) {
            val message = Util.missingProperty("title", "title", reader).message
            error = error + message
        }
        if (error.isNotEmpty()) {
            // All collected messages are joined one per line. For example, a null title plus a
            // null sections gives a two-line message.
            throw JsonDataException(error.joinToString("\n"))
        }
        // The cast cannot fail at this point. If title were null, either the null branch or the
        // missing-property check would have added an error, and the throw above would have run.
        @Suppress("UNCHECKED_CAST")
        val result = ContractListPageOutput(
            title = title as String,
            sections = sections ?: emptyList()
        )
        // The base fields are assigned only when their keys carried a value, so absent keys leave
        // whatever the base object already holds.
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

    public override fun toJson(writer: JsonWriter, value: ContractListPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order that mirrors the options table, and each value goes
        // through the adapter chosen at construction.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("__type")
        titleAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        titleAdapter.toJson(writer, value.objectId)
        writer.name("className")
        titleAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ContractListPageOutput)"
}
