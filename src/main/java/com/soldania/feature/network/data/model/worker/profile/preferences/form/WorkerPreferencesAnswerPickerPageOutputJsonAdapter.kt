/*
 * Moshi adapter typed as JsonAdapter<Any> that parses and emits
 * WorkerPreferencesAnswerPickerPageOutput objects. fromJson gathers per-field problems in a set
 * while reading, then adds a missing-property message for sections after endObject. It throws one
 * JsonDataException if any message exists, and only then builds the page and copies the base
 * fields onto it. toJson casts its argument to the page type before writing, so the caller must
 * pass only that type.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

/**
 * Reads and writes WorkerPreferencesAnswerPickerPageOutput. sections is required, blocInfo may be
 * absent or null, and the three type fields are optional.
 */
class WorkerPreferencesAnswerPickerPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * The case numbers in fromJson are positions in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "blocInfo", "__type", "objectId",
            "className")

    /**
     * Built from a parameterized List type, so each section element goes through its own
     * registered adapter.
     */
    private val listOfSectionWorkerPreferencesAnswerPickerSectionOutputAdapter:
            JsonAdapter<List<WorkerPreferencesAnswerPickerSectionOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WorkerPreferencesAnswerPickerSectionOutput::class.java),
            emptySet(), "sections")

    private val dSBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput?> =
            moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): Any {
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var sections: List<WorkerPreferencesAnswerPickerSectionOutput>? = null
        var blocInfo: DSBlocInfoOutput? = null
        // Collects every error message. Bit 0x1 of mask0 means sections was present but null.
        var _error = emptySet<String?>()
        var mask0 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // sections
                0 -> {
                    // On a null list, the elvis block records the error, sets mask0 and stores an
                    // empty list. The mask keeps the missing check from adding a second message,
                    // and the recorded error still causes the throw below.
                    sections = listOfSectionWorkerPreferencesAnswerPickerSectionOutputAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("sections", "sections", reader).message
                        _error += message
                        mask0 = mask0 or 0x1
                        emptyList()
                    }
                }

                // blocInfo
                1 -> blocInfo = dSBlocInfoOutputAdapter.fromJson(reader)

                // __type
                2 ->
                    __type = stringAdapter.fromJson(reader) ?: run {
                        // The fallback after the error only keeps the assignment non-null; the
                        // recorded message always throws before the page is built.
                        val message = EventModel.unexpectedNull("__type", "__type", reader).message
                        _error += message
                        ""
                    }

                // objectId
                3 ->
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("objectId", "objectId", reader).message
                        _error += message
                        ""
                    }

                // className
                4 ->
                    className = stringAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("className", "className", reader).message
                        _error += message
                        ""
                    }
            }
        }
        reader.endObject()

        // Record the missing required field
        if (mask0 and 0x1 == 0 && sections == null) _error += EventModel.missingProperty("sections", "sections", reader).message

        // The throw comes before sections!!, so the assertion only runs after sections was read as
        // a non-null list.
        if (_error.isNotEmpty()) throw JsonDataException(_error.joinToString("\n"))


        // also sets __type, objectId and className only when the JSON supplied them, and otherwise
        // leaves the page's own values in place.
        val output = WorkerPreferencesAnswerPickerPageOutput(sections!!, blocInfo).also {
            __type?.let { x -> it.__type = x }
            objectId?.let { x -> it.objectId = x }
            className?.let { x -> it.className = x }
        }

        return output
    }

    override fun toString(): String = "GeneratedJsonAdapter(${WorkerPreferencesAnswerPickerPageOutput::class.java.simpleName})"

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Because the adapter is declared over Any, any other type fails here with a
        // ClassCastException before anything is written.
        val output = value as WorkerPreferencesAnswerPickerPageOutput
        // Fields are written in options order, and blocInfo goes through its adapter even when it
        // is null.
        writer.beginObject()
        writer.name("sections")
        listOfSectionWorkerPreferencesAnswerPickerSectionOutputAdapter.toJson(writer, output.sections)
        writer.name("blocInfo")
        dSBlocInfoOutputAdapter.toJson(writer, output.blocInfo)
        writer.name("__type")
        stringAdapter.toJson(writer, output.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, output.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }
}
