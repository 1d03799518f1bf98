/*
 * Converts InputLongTextOutput to and from a JSON object using Moshi. fromJson matches each key
 * against one options table and reads its value through one of three delegate adapters. It gathers
 * every problem into a message set and throws them together, or else builds the object and then
 * assigns the three inherited properties. toJson writes the same seven keys in the same order.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class InputLongTextOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InputLongTextOutput>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbers in the
     * when branches of fromJson: for example "maxLength" selects 2, and any key not listed selects
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placeholder", "minLength",
        "maxLength", "workerValue", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "placeholder")

    /**
     * Looked up with the boxed Integer class so that a JSON null comes back as a null Int instead
     * of failing the read.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "minLength")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "workerValue")

    override fun fromJson(reader: JsonReader): InputLongTextOutput {
        // Messages are collected instead of thrown at the first bad key, so one exception can list
        // every problem; being a set, it keeps identical messages only once.
        var errorReportN1: MutableSet<String?> = mutableSetOf()
        reader.beginObject()
        // Set only when placeholder was present but null, so the missing-placeholder check after
        // the loop does not add a second message for the same key.
        var errorBeenDetected1: Boolean = false
        var dstPlaceholder: String? = null
        var dstMinLength: Int? = null
        var dstMaxLength: Int? = null
        var dstWorkerValue: String? = null
        var dstType: String? = null
        var dstObjectId: String? = null
        var dstClassName: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "placeholder", "placeholder", reader
                            ).message
                        )
                        errorBeenDetected1 = true
                    }
                    else {
                        dstPlaceholder = fromJsonNull
                    }
                }
                1 -> {
                    dstMinLength = this.nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    dstMaxLength = this.nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    dstWorkerValue = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // A null __type, objectId or className is reported as an error, but an absent
                    // one is not, so these three are optional only by being left out.
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "__type", "__type", reader
                            ).message
                        )
                    }
                    else {
                        dstType = fromJsonNull
                    }
                }
                5 -> {
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "objectId", "objectId", reader
                            ).message
                        )
                    }
                    else {
                        dstObjectId = fromJsonNull
                    }
                }
                6 -> {
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "className", "className", reader
                            ).message
                        )
                    }
                    else {
                        dstClassName = fromJsonNull
                    }
                }
            }
        }
        reader.endObject()
        // Placeholder is the only required key: if it never appeared, a missing-property message
        // is added here; if it appeared as null, the message from the loop already covers it.
        if (!errorBeenDetected1 && null === dstPlaceholder) {
            errorReportN1.add(EventModel.missingProperty("placeholder", "placeholder",
                reader).message)
        }
        // All messages are joined by newlines, so a null className plus a missing placeholder give
        // one exception with two lines.
        return if (errorReportN1.isNotEmpty()) {
            throw JsonDataException(errorReportN1.joinToString("\n"))
        }
        else {
            // The !! cannot fail here, because an empty error set means placeholder was read as a
            // non-null string.
            val result: InputLongTextOutput =
                InputLongTextOutput(dstPlaceholder!!,
                    dstMinLength, dstMaxLength,
                    dstWorkerValue)
            // The inherited properties are not constructor parameters, so they are assigned after
            // construction and only when a value was read; otherwise they are left untouched.
            result.let{
                if (dstType != null) {
                    it.type = dstType
                }
                if (dstObjectId != null) {
                    it.objectId = dstObjectId
                }
                if (dstClassName != null) {
                    it.className = dstClassName
                }
            }
            result
        }
    }

    override fun toJson(writer: JsonWriter, value: InputLongTextOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("placeholder")
        this.stringAdapter.toJson(writer, value.placeholder)
        writer.name("minLength")
        this.nullableIntAdapter.toJson(writer, value.minLength)
        writer.name("maxLength")
        this.nullableIntAdapter.toJson(writer, value.maxLength)
        writer.name("workerValue")
        this.nullableStringAdapter.toJson(writer, value.workerValue)
        writer.name("__type")
        // The inherited properties go through the non-null string adapter, unlike workerValue, and
        // are written after the four constructor properties.
        this.stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
       return "GeneratedJsonAdapter(${InputLongTextOutput::class.java.simpleName})"
    }

}
