/*
 * Turns one JSON object into a WorkerPreferencesAnswerPickerSectionOutput and back. A list adapter
 * that Moshi resolves for WorkerPreferencesAnswerPickerCellOutput reads and writes the cells of
 * sectionContent. fromJson gathers every null-value or missing-key message in _error, finishes the
 * object, then throws them all as one JsonDataException, so one bad body reports all its problems
 * at once. Only after that check does it build the section and set __type, objectId and className,
 * each only when its key held a value. toJson writes the five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

/**
 * Reads and writes WorkerPreferencesAnswerPickerSectionOutput. Both sectionTitle and sectionContent
 * are required.
 */
class WorkerPreferencesAnswerPickerSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * Positions here, from sectionTitle at 0 to className at 4, are the values the when branches
     * below match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent", "__type",
            "objectId", "className")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sectionTitle")

    /**
     * Built from List<WorkerPreferencesAnswerPickerCellOutput> via Types.newParameterizedType, so
     * each element goes through whatever adapter Moshi has for the cell type.
     */
    private val listOfSectionContentWorkerPreferencesAnswerPickerCellOutputAdapter:
            JsonAdapter<List<WorkerPreferencesAnswerPickerCellOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WorkerPreferencesAnswerPickerCellOutput::class.java),
            emptySet(), "sectionContent")

    override fun fromJson(reader: JsonReader): Any {
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var sectionTitle: String? = null
        var sectionContent: List<WorkerPreferencesAnswerPickerCellOutput>? = null
        // This is a set, so equal messages collapse into one.
        var _error = emptySet<String?>()
        // Bit 0x1 stands for sectionTitle and 0x2 for sectionContent; each is set when that key
        // held null, which keeps the missing-property checks below from adding a second message.
        var mask0 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // sectionTitle
                0 ->
                    sectionTitle = stringAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
                        _error += message
                        mask0 = mask0 or 0x1
                        ""
                    }

                // sectionContent
                1 -> {
                    // A null list records an error and stores an empty list so reading continues;
                    // that stored value is never used, because the error forces a throw.
                    sectionContent = listOfSectionContentWorkerPreferencesAnswerPickerCellOutputAdapter.fromJson(reader) ?: run {
                        val message = EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
                        _error += message
                        mask0 = mask0 or 0x2
                        emptyList()
                    }
                }

                // __type
                2 ->
                    __type = stringAdapter.fromJson(reader) ?: run {
                        // __type, objectId and className are optional, yet an explicit null for
                        // any of them is still recorded as an error.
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

        // Record the missing required fields
        if (mask0 and 0x1 == 0 && sectionTitle == null) _error += EventModel.missingProperty("sectionTitle", "sectionTitle", reader).message
        // Example: {"sectionTitle": "A"} alone leaves sectionContent null and bit 0x2 clear, so
        // this adds the one missing-property message.
        if (mask0 and 0x2 == 0 && sectionContent == null) _error += EventModel.missingProperty("sectionContent", "sectionContent", reader).message

        // Any message, whether from a null or from a missing key, stops here before a half-filled
        // section is built.
        if (_error.isNotEmpty()) throw JsonDataException(_error.joinToString("\n"))


        // Both !! hold here, because each path that leaves either field null added an error and
        // threw above.
        val output = WorkerPreferencesAnswerPickerSectionOutput(sectionTitle!!, sectionContent!!).also {
            __type?.let { x -> it.__type = x }
            objectId?.let { x -> it.objectId = x }
            className?.let { x -> it.className = x }
        }

        return output
    }

    override fun toString(): String = "GeneratedJsonAdapter(${WorkerPreferencesAnswerPickerSectionOutput::class.java.simpleName})"

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // A value of any other type fails this cast with ClassCastException.
        val output = value as WorkerPreferencesAnswerPickerSectionOutput
        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, output.sectionTitle)
        writer.name("sectionContent")
        // Each cell is written by the adapter Moshi returned for the cell type, not by this class.
        listOfSectionContentWorkerPreferencesAnswerPickerCellOutputAdapter.toJson(writer, output.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, output.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, output.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }
}
