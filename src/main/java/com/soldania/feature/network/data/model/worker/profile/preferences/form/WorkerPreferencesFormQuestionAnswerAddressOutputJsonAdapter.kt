/*
 * Converts WorkerPreferencesFormQuestionAnswerAddressOutput to and from JSON with Moshi. fromJson
 * walks the object once, keeping each known key in a local variable and gathering every problem
 * into one error set instead of stopping at the first. Only when the object is closed does it
 * check for a missing country and throw a single JsonDataException with all messages. Otherwise it
 * builds the model and then copies __type, objectId and className onto it. toJson writes the same
 * six keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class WorkerPreferencesFormQuestionAnswerAddressOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormQuestionAnswerAddressOutput>() {

    /**
     * selectName returns a key's index in this list, so the numbers in the when branches of
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country", "placeholder", "workerValue", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"country")
    private val workerValueAdapter: JsonAdapter<AddressOutput?> = moshi.adapter(AddressOutput::class.java, emptySet(), "workerValue")

    /**
     * The locals start at the constructor defaults (placeholder "" and workerValue null), so a key
     * absent from the JSON leaves that default in place without an error.
     */
    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerAddressOutput {
        var country: String? = null
        var placeholder: String = ""
        var workerValue: AddressOutput? = null
        var `type`: String? = null
        var objectId: String? = null
        var className: String? = null
        var error: Set<String?> = emptySet()
        var countryNotSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for country records an unexpectedNull message and sets
                // countryNotSet, which stops the later missing-property check from adding a second
                // message for the same field.
                0 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        error = error + EventModel.unexpectedNull("country", "country", reader).message
                        countryNotSet = true
                    }
                }
                1 -> {
                    // A null placeholder is an error, yet parsing continues with "" so that
                    // further problems can still be collected in the same pass.
                    placeholder = stringAdapter.fromJson(reader) ?: run {
                        error = error + EventModel.unexpectedNull("placeholder", "placeholder", reader).message
                        ""
                    }
                }
                2 -> {
                    // workerValue may be null or absent, so neither case is an error.
                    workerValue = workerValueAdapter.fromJson(reader)
                }
                // __type, objectId and className are optional, and only an explicit JSON null for
                // one of them is reported.
                3 -> {
                    `type` = stringAdapter.fromJson(reader)
                    if (`type` == null) error = error + EventModel.unexpectedNull("__type", "__type", reader).message
                }

                4 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) error = error + EventModel.unexpectedNull("objectId", "objectId", reader).message
                }

                5 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) error = error + EventModel.unexpectedNull("className", "className", reader).message
                }

                -1 -> {
                    // Keys outside the options list are dropped with their values, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"placeholder":"x"} never sets country and countryNotSet stays false, so a
        // missingProperty message is added; {"country":null} sets countryNotSet, so only the
        // unexpectedNull message remains.
        if (!countryNotSet && country == null) error = error + EventModel.missingProperty("country", "country", reader).message
        // All collected messages go into one exception, one per line; because error is a Set,
        // identical messages appear only once.
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))
        return WorkerPreferencesFormQuestionAnswerAddressOutput(
            country = country!!,
            placeholder = placeholder,
            workerValue = workerValue,
        ).also {
            // These are applied after construction, so a value absent from the JSON leaves
            // whatever the base object already holds.
            if (`type` != null) it.type =  `type`!!
            if (objectId != null) it.objectId =  objectId!!
            if (className != null) it.className =  className!!
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkerPreferencesFormQuestionAnswerAddressOutput?) {
        val value = value_ ?: throw KotlinNullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written on each call, including workerValue, __type, objectId and
        // className; fromJson accepts them back in any order.
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value.placeholder)

        writer.name("workerValue")
        workerValueAdapter.toJson(writer, value.workerValue)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerAddressOutput)"
}
