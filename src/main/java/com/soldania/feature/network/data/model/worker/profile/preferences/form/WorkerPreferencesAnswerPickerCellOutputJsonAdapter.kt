/*
 * Turns one JSON object into a WorkerPreferencesAnswerPickerCellOutput and writes one back out,
 * with title required and __type, objectId and className optional. fromJson reads keys in any
 * order and collects each problem in _error instead of stopping at the first. After endObject it
 * throws them all together. It sets the three optional strings on the built object after
 * construction, and only when they held a value.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

/**
 * Reads and writes WorkerPreferencesAnswerPickerCellOutput. The type is Any, so callers cast the
 * result themselves.
 */
class WorkerPreferencesAnswerPickerCellOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * selectName returns a key's position in this list, from title at 0 to className at 3, and the
     * when below switches on it; -1 means a key not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Any {
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var title: String? = null
        // This is a set, so equal messages are reported once; it stays empty on a clean read.
        var _error = emptySet<String?>()
        // Bit 0x1 marks that title was present but null, so the missing-property check below adds
        // no second message for it.
        var mask0 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // body do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // title
                0 -> {
                    // A JSON null records an error and stores "" so the loop can go on reading the
                    // rest of the object.
                    title = stringAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("title", "title", reader).message
                        _error += message
                        mask0 = mask0 or 0x1
                        ""
                    }
                }

                // __type
                1 ->
                    __type = stringAdapter.fromJson(reader) ?: run {
                        // __type is optional, yet an explicit null for it is still recorded as an
                        // error.
                        val message = EventModel.unexpectedNull("__type", "__type", reader).message
                        _error += message
                        ""
                    }

                // objectId
                2 ->
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("objectId", "objectId", reader).message
                        _error += message
                        ""
                    }

                // className
                3 ->
                    className = stringAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("className", "className", reader).message
                        _error += message
                        ""
                    }
            }
        }
        reader.endObject()

        // Record the missing required field
        if (mask0 and 0x1 == 0 && title == null) _error += EventModel.missingProperty("title", "title", reader).message

        // Example: {"__type": null} with no title yields two messages, one for each field, joined
        // by a newline in a single JsonDataException.
        if (_error.isNotEmpty()) throw JsonDataException(_error.joinToString("\n"))


        // Only reached with a non-null title, because each path that leaves it null has added an
        // error and thrown above.
        val output = WorkerPreferencesAnswerPickerCellOutput(title!!).also {
            __type?.let { x -> it.__type = x }
            objectId?.let { x -> it.objectId = x }
            className?.let { x -> it.className = x }
        }

        return output
    }

    override fun toString(): String = "GeneratedJsonAdapter(${WorkerPreferencesAnswerPickerCellOutput::class.java.simpleName})"

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // A value of any other type fails this cast with ClassCastException.
        val output = value as WorkerPreferencesAnswerPickerCellOutput
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, output.title)
        writer.name("__type")
        stringAdapter.toJson(writer, output.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, output.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }
}
