/*
 * Converts JSON objects to AbsenceLateMissionCellOutput and back, using one shared String adapter.
 * fromJson reads the object once and matches keys to indexes through options. It records each
 * problem as a message instead of failing at the first one. After endObject, any messages are
 * thrown together as one JsonDataException. Otherwise title and subtitle go to the constructor,
 * and the three inherited fields are set afterward. toJson writes the same five keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

/**
 * Generated JsonAdapter for [AbsenceLateMissionCellOutput].
 *
 * @property stringAdapter JsonAdapter for Strings.
 * @property options Options mapping JSON keys to adapter indices.
 */
class AbsenceLateMissionCellOutputJsonAdapter(moshi: Moshi) : JsonAdapter<AbsenceLateMissionCellOutput>() {

    /**
     * The order of these keys sets the index that selectName returns, so the when branches in
     * fromJson must use the same keys at the same positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "__type", "objectId", "className")
    /**
     * One adapter serves all five keys because each value is a String; a JSON null comes back from
     * it as null, which fromJson then reports.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Example: {"title": null} adds an unexpected-null message for title. Subtitle never appears,
     * so a missing-property message is added for it, and one exception with two lines is thrown.
     */
    override fun fromJson(reader: JsonReader): AbsenceLateMissionCellOutput {
        var title: String? = null
        var titleSet = false
        var subtitle: String? = null
        var subtitleSet = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        with(reader) {
            // This is a Set, so a message added twice, for example from a repeated null key,
            // appears only once.
            var message: Set<String?> = emptySet()
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("title", "title", this).message
                            // Setting titleSet stops the missing-property check below from adding
                            // a second message for a key that was present but null.
                            titleSet = true
                        } else {
                            title = adapter
                        }
                    }
                    1 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("subtitle", "subtitle", this).message
                            // Same as for title: a null subtitle is reported once, as unexpected
                            // null, not also as missing.
                            subtitleSet = true
                        } else {
                            subtitle = adapter
                        }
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
                        // Unknown keys are skipped together with their values, so the reader stays
                        // lined up on the next name.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // If title is absent from the JSON, both the flag and the value stay unset, so a
            // missing-property message is added.
            if (!titleSet && title == null) {
                message+=Util.missingProperty("title", "title", this).message
            }
            if (!subtitleSet && subtitle == null) {
                message+=Util.missingProperty("subtitle", "subtitle", this).message
            }

            if (message.isNotEmpty()) throw JsonDataException(message.joinToString("\n"))

            // The non-null assertions hold because an absent or null title or subtitle has already
            // added a message and thrown above.
            val output  = AbsenceLateMissionCellOutput(title!!, subtitle!!)
            // These keys are optional; when one is absent or null, the object keeps the value it
            // was built with.
            type?.let { output.type = it }
            objectId?.let { output.objectId = it }
            className?.let { output.className = it }
            return output
        }
    }

    override fun toJson(writer: JsonWriter, value: AbsenceLateMissionCellOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RalreFenMissionCellOutput)"
    }
}
