/*
 * Converts AbsenceLateMissionSectionOutput to and from JSON. The title has its own nullable String
 * adapter, the cells use a list adapter, and the inherited keys share a String adapter. fromJson
 * reads every key, collects problems into a set and throws them together after endObject. A
 * two-bit mask of which keys appeared then decides how the constructor is called. toJson writes
 * all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

/**
 * Generated JsonAdapter for [AbsenceLateMissionSectionOutput].
 *
 * @property sectionTitleAdapter JsonAdapter for nullable Strings.
 * @property sectionContentAdapter JsonAdapter for List<AbsenceLateMissionCellOutput>.
 * @property stringAdapter JsonAdapter for Strings.
 * @property options Options mapping JSON keys to adapter indices.
 */
class AbsenceLateMissionSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<AbsenceLateMissionSectionOutput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent", "__type", "objectId", "className")
    /**
     * This adapter is separate from stringAdapter because sectionTitle may be null: its result is
     * stored as is, and no error message is added.
     */
    private val sectionTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionTitle")
    private val sectionContentAdapter: JsonAdapter<List<AbsenceLateMissionCellOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java, AbsenceLateMissionCellOutput::class.java), emptySet(), "sectionContent")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): AbsenceLateMissionSectionOutput {
        var sectionTitle: String? = null
        var sectionContent: List<AbsenceLateMissionCellOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Bit 0 tracks sectionTitle and bit 1 tracks sectionContent; each bit is cleared when its
        // key is read.
        var mask = -1
        with(reader) {
            var message: Set<String?> = emptySet()
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A JSON null title is accepted and leaves sectionTitle null, the same as
                        // the default.
                        sectionTitle = sectionTitleAdapter.fromJson(this)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        val adapter = sectionContentAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("sectionContent", "sectionContent", this).message
                        } else {
                            sectionContent = adapter
                        }
                        // Example: after both keys, the mask is -1 and -2 and -3, which is -4.
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("__type", "__type", this).message
                        } else {
                            type = adapter
                        }
                    }
                    3 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("objectId", "objectId", this).message
                        } else {
                            objectId = adapter
                        }
                    }
                    4 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("className", "className", this).message
                        } else {
                            className = adapter
                        }
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Messages are thrown here, before construction, so a null sectionContent never
            // reaches the constructor.
            if (message.isNotEmpty()) throw JsonDataException(message.joinToString("\n"))

            // -4 means both keys appeared. If only sectionContent appears, the mask is -3 and its
            // list is used with a null title. If only sectionTitle appears, the mask is -2 and the
            // cells default to emptyList().
            val output  = if (mask == -4) {
                // The non-null assertion holds because a null sectionContent has already added a
                // message and thrown.
                AbsenceLateMissionSectionOutput(sectionTitle, sectionContent!!)
            } else {
                // fields missing from the JSON take the constructor defaults
                sectionContent?.let { AbsenceLateMissionSectionOutput(sectionTitle, it) }
                    ?: AbsenceLateMissionSectionOutput(sectionTitle)
            }
            // These are applied after construction, and only when the key was present and
            // non-null.
            type?.let { output.type = it }
            objectId?.let { output.objectId = it }
            className?.let { output.className = it }
            return output
        }
    }

    override fun toJson(writer: JsonWriter, value: AbsenceLateMissionSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTitle")
        // A null title is passed straight to the title adapter, which decides how it is written.
        sectionTitleAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RalreFenMissionSectionOutput)"
    }
}
