/*
 * Converts TimeEntryGetDetailHistoryPageOutput to and from JSON with Moshi. toJson writes title,
 * subtitle, sections and the metadata strings __type, objectId and className in a fixed order.
 * fromJson reads names through rootOptions, stores each value in a local slot, and records a
 * message for every null where null is not allowed. After the object ends it throws if any message
 * was recorded; otherwise it builds the page and sets whatever metadata was present.
 */
package com.soldania.feature.network.data.model.finance.timeentry.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class TimeEntryGetDetailHistoryPageOutputJsonAdapter(moshi: Moshi)
    : JsonAdapter<TimeEntryGetDetailHistoryPageOutput>() {
    /**
     * selectName returns positions in this list, so 0 to 5 in fromJson map to title, subtitle,
     * sections, __type, objectId and className. Changing the order means changing those branches.
     */
    private val rootOptions: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "sections",
        "__type",
        "objectId",
        "className"
    )

    /**
     * This String adapter is reused for title and for the three metadata fields, while subtitle
     * has its own nullable adapter.
     */
    private val node0: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val node1: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")
    /**
     * Sections are delegated to the adapter Moshi resolves for a list of
     * TimeEntryGetDetailHistorySectionOutput.
     */
    private val node2: JsonAdapter<List<TimeEntryGetDetailHistorySectionOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TimeEntryGetDetailHistorySectionOutput::class.java),
        emptySet(),
        "sections"
    )

    override fun toString(): String
        = "GeneratedJsonAdapter(${TimeEntryGetDetailHistoryPageOutput::class.java.simpleName})"

    override fun toJson(writer: JsonWriter, value: TimeEntryGetDetailHistoryPageOutput?) {
        when (value) {
            null -> throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("title")
                node0.toJson(writer, value.title)
                writer.name("subtitle")
                node1.toJson(writer, value.subtitle)
                writer.name("sections")
                node2.toJson(writer, value.sections)
                writer.name("__type")
                node0.toJson(writer, value.type)
                writer.name("objectId")
                node0.toJson(writer, value.objectId)
                writer.name("className")
                node0.toJson(writer, value.className)
                writer.endObject()
            }
        }
    }

    override fun fromJson(reader: JsonReader): TimeEntryGetDetailHistoryPageOutput {
        // Failures are collected as a set of messages so the reader can finish the object before
        // any error is raised.
        var failure: Set<String?> =
                                        emptySet()
        // Slots stay null until a name is seen, which lets the construction step tell missing
        // fields apart.
        var value0: String? =
                                                    null
        var value1: String? =
                                        null
        var value2: List<TimeEntryGetDetailHistorySectionOutput>? =
                                          null
        var value3: String? =
                                                    null
        var value4: String? =
                                                    null
        var value5: String? =
                                                    null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(rootOptions)) {
                0 -> {
                    val result = node0.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("title", "title", reader).message
                        else -> value0 = result
                    }
                }
                // subtitle is the only field here that accepts a JSON null, so no failure is
                // recorded for it.
                1 -> value1 = node1.fromJson(reader)
                2 -> {
                    val result = node2.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("sections", "sections", reader).message
                        else -> value2 = result
                    }
                }
                3 -> {
                    val result = node0.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("__type", "__type", reader).message
                        else -> value3 = result
                    }
                }
                4 -> {
                    val result = node0.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("objectId", "objectId", reader).message
                        else -> value4 = result
                    }
                }
                5 -> {
                    val result = node0.fromJson(reader)
                    when (result) {
                        null -> failure = failure +
                            Util.unexpectedNull("className", "className", reader).message
                        else -> value5 = result
                    }
                }
                -1 -> {
                    // Unknown names are skipped with their value. For example, {"subtitle": null,
                    // "extra": 1} gives an empty title, a null subtitle and no sections.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (failure.isNotEmpty()) {
            // Every collected message goes into one exception, one per line. For example, a null
            // title and null sections give two lines.
            throw JsonDataException(failure.joinToString("\n"))
        }
        // Missing title and sections fall back to the constructor defaults
        val r = TimeEntryGetDetailHistoryPageOutput(value0 ?: "",
            value1, value2 ?: emptyList())
        // Metadata is assigned after construction because the constructor takes only page fields.
        // Absent names leave those properties unchanged.
        value3?.let { r.type = it }
        value4?.let { r.objectId = it }
        value5?.let { r.className = it }
        return r
    }
}
