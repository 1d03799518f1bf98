/*
 * Converts AbsenceLateMissionPageOutput to and from JSON. The sections list goes through a list
 * adapter for the section type, and the three inherited keys go through a String adapter. fromJson
 * reads every key, gathers problems into a set and throws them together after endObject. It then
 * chooses a constructor by a bitmask that records whether sections appeared. toJson writes the
 * four keys in a fixed order.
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
 * Generated JsonAdapter for [AbsenceLateMissionPageOutput].
 *
 * @property listOfFooAdapter JsonAdapter for List<AbsenceLateMissionSectionOutput>.
 * @property stringAdapter JsonAdapter for Strings.
 * @property options Options mapping JSON keys to adapter indices.
 */
class AbsenceLateMissionPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<AbsenceLateMissionPageOutput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type", "objectId", "className")
    /**
     * The adapter is built once for the parameterized type List<AbsenceLateMissionSectionOutput>,
     * so Moshi decodes each element with its adapter for the section class.
     */
    private val listOfFooAdapter: JsonAdapter<List<AbsenceLateMissionSectionOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java, AbsenceLateMissionSectionOutput::class.java), emptySet(), "sections")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): AbsenceLateMissionPageOutput {
        var sections: List<AbsenceLateMissionSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // All bits start set; clearing bit 0 records that sections was read, so a page without
        // that key can use the constructor default.
        var mask = -1
        with(reader) {
            var message: Set<String?> = emptySet()
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        val adapter = listOfFooAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("sections", "sections", this).message
                        } else {
                            sections = adapter
                        }
                        // The bit is cleared even when the value was null; that case has already
                        // added a message and throws before the mask is checked. Worked value: -1
                        // and -2 gives -2.
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("__type", "__type", this).message
                        } else {
                            type = adapter
                        }
                    }
                    2 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("objectId", "objectId", this).message
                        } else {
                            objectId = adapter
                        }
                    }
                    3 -> {
                        val adapter = stringAdapter.fromJson(this)
                        if (adapter == null) {
                            message+=Util.unexpectedNull("className", "className", this).message
                        } else {
                            className = adapter
                        }
                    }
                    -1 -> {
                        // Keys outside options are skipped with their values.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Every collected message goes into one exception, one per line, so a caller sees all
            // bad keys at once.
            if (message.isNotEmpty()) throw JsonDataException(message.joinToString("\n"))

            // For example, {"sections": []} gives mask -2 and an empty list passed explicitly. {}
            // keeps mask -1 and takes the default emptyList().
            val output  = if (mask == -2) {
                AbsenceLateMissionPageOutput(sections!!)
            } else {
                AbsenceLateMissionPageOutput()
            }
            // The inherited keys are not constructor parameters, so they are applied after
            // construction, and only when present and non-null.
            type?.let { output.type = it }
            objectId?.let { output.objectId = it }
            className?.let { output.className = it }
            return output
        }
    }

    override fun toJson(writer: JsonWriter, value: AbsenceLateMissionPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        listOfFooAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RalreFenMissionPageOutput)"
    }
}
