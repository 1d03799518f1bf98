/*
 * Converts between JSON and WorkerPreferencesFormQuestionAnswerInputOutput with Moshi. fromJson
 * walks the object key by key and routes each recognised key through a delegate adapter created
 * once in the constructor. Problems with the required type key and the three base-object strings
 * are collected into one set, which is thrown after the object has been fully read. Only type and
 * the optional inputs go through the constructor; __type, objectId and className are assigned on
 * the result afterwards. toJson writes the same ten keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.worker.profile.InputDateOutput
import com.soldania.feature.network.data.model.worker.profile.InputFloatOutput
import com.soldania.feature.network.data.model.worker.profile.InputIntOutput
import com.soldania.feature.network.data.model.worker.profile.InputLongTextOutput
import com.soldania.feature.network.data.model.worker.profile.InputTextOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerPreferencesFormQuestionAnswerInputOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerPreferencesFormQuestionAnswerInputOutput>() {
    /**
     * selectName returns the position in this list, so "inputFloat" gives 5 and lands in the
     * inputFloat branch; adding a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "units", "inputDate", "inputText", "inputLongText", "inputFloat", "inputInt", "__type", "objectId", "className")

    /**
     * Shared by type, __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * A parameterized List type makes Moshi build the element adapter for
     * WorkerPreferencesFormQuestionAnswerInputUnitOutput.
     */
    private val unitsAdapter: JsonAdapter<List<WorkerPreferencesFormQuestionAnswerInputUnitOutput>?> = moshi.adapter(Types.newParameterizedType(List::class.java, WorkerPreferencesFormQuestionAnswerInputUnitOutput::class.java), emptySet(), "units")
    /**
     * Each input kind gets its own adapter, resolved once here instead of on every call.
     */
    private val inputDateAdapter: JsonAdapter<InputDateOutput?> = moshi.adapter(InputDateOutput::class.java, emptySet(), "inputDate")
    private val inputTextAdapter: JsonAdapter<InputTextOutput?> = moshi.adapter(InputTextOutput::class.java, emptySet(), "inputText")
    private val inputLongTextAdapter: JsonAdapter<InputLongTextOutput?> = moshi.adapter(InputLongTextOutput::class.java, emptySet(), "inputLongText")
    private val inputFloatAdapter: JsonAdapter<InputFloatOutput?> = moshi.adapter(InputFloatOutput::class.java, emptySet(), "inputFloat")
    private val inputIntAdapter: JsonAdapter<InputIntOutput?> = moshi.adapter(InputIntOutput::class.java, emptySet(), "inputInt")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerInputOutput {
        var type: String? = null
        var units: List<WorkerPreferencesFormQuestionAnswerInputUnitOutput>? = null
        var inputDate: InputDateOutput? = null
        var inputText: InputTextOutput? = null
        var inputLongText: InputLongTextOutput? = null
        var inputFloat: InputFloatOutput? = null
        var inputInt: InputIntOutput? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Set when type is present but null, so the check after the loop does not also report it
        // as missing.
        var typeSet = false
        // Collected instead of thrown immediately, so a single exception lists every bad field.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key when
                    // the payload carries extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stringAdapter.fromJson(reader)?.let { type = it } ?: run {
                        typeSet = true
                        errors = errors + EventModel.unexpectedNull("type", "type", reader).message
                    }
                }
                // The list and input objects are optional: a JSON null or an absent key leaves
                // them null without an error.
                1 -> units = unitsAdapter.fromJson(reader)
                2 -> inputDate = inputDateAdapter.fromJson(reader)
                3 -> inputText = inputTextAdapter.fromJson(reader)
                4 -> inputLongText = inputLongTextAdapter.fromJson(reader)
                5 -> inputFloat = inputFloatAdapter.fromJson(reader)
                6 -> inputInt = inputIntAdapter.fromJson(reader)
                // A null value here is an error, even though the key itself may be left out.
                7 -> stringAdapter.fromJson(reader)?.let { __type = it } ?: run {
                    errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                }
                8 -> stringAdapter.fromJson(reader)?.let { objectId = it } ?: run {
                    errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                }
                9 -> stringAdapter.fromJson(reader)?.let { className = it } ?: run {
                    errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                }
            }
        }
        reader.endObject()
        // Runs only after the object has been fully consumed, so an absent type is detected at the
        // end instead of during the loop.
        if (!typeSet && type == null) errors = errors + EventModel.missingProperty("type", "type", reader).message
        // For example, a payload with "type": null and "objectId": null ends with a two-line
        // message, one line for each key.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        // type is non-null here, because any null or missing type has already thrown above.
        return WorkerPreferencesFormQuestionAnswerInputOutput(
            type = type!!,
            units = units,
            inputDate = inputDate,
            inputText = inputText,
            inputLongText = inputLongText,
            inputFloat = inputFloat,
            inputInt = inputInt,
        ).also { result ->
            __type?.let { result.__type = it }
            // Only values actually read are assigned, so a missing key keeps what the object held
            // after construction.
            objectId?.let { result.objectId = it }
            className?.let { result.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, `value`: WorkerPreferencesFormQuestionAnswerInputOutput?) {
        // This adapter does not write a null object; wrap it with nullSafe for that.
        if (`value` == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in the order of options, with null optional fields passed
        // straight to their adapters.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, `value`.type)
        writer.name("units")
        unitsAdapter.toJson(writer, `value`.units)
        writer.name("inputDate")
        inputDateAdapter.toJson(writer, `value`.inputDate)
        writer.name("inputText")
        inputTextAdapter.toJson(writer, `value`.inputText)
        writer.name("inputLongText")
        inputLongTextAdapter.toJson(writer, `value`.inputLongText)
        writer.name("inputFloat")
        inputFloatAdapter.toJson(writer, `value`.inputFloat)
        writer.name("inputInt")
        inputIntAdapter.toJson(writer, `value`.inputInt)
        writer.name("__type")
        stringAdapter.toJson(writer, `value`.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, `value`.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, `value`.className)
        writer.endObject()
    }

    /**
     * 62 is only the builder's initial capacity and does not change the text.
     */
    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("WorkerPreferencesFormQuestionAnswerInputOutput").append(')')
        }
}
