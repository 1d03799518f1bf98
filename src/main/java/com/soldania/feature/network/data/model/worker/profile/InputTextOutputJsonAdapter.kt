/*
 * Reads and writes InputTextOutput as a JSON object through Moshi. A single pass over the keys
 * fills local variables, with each key's value handled by a string, nullable string or nullable
 * Int adapter. Problems are pooled and raised as one JsonDataException. If there are none, the
 * object is constructed from the four constructor values and then given the three inherited
 * properties.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class InputTextOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InputTextOutput>() {
    /**
     * The when branches in fromJson depend on this exact order; inserting a key here shifts the
     * numbers of every key after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placeholder", "minLength",
        "maxLength", "workerValue", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "placeholder")

    /**
     * The boxed Integer type makes the adapter accept JSON null for minLength and maxLength.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "minLength")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "workerValue")

    override fun fromJson(reader: JsonReader): InputTextOutput {
        // One set serves the whole object, so a bad placeholder and a bad objectId are both
        // reported instead of only the first.
        var errorReportN1: MutableSet<String?> = mutableSetOf()
        reader.beginObject()
        // Tracks only placeholder, the one key whose absence is itself an error.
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
                    // Both the name and its value must be consumed, or the reader would be left
                    // positioned inside the skipped entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The string adapter yields null for a JSON null, which is turned into an
                    // unexpected-null message rather than stored.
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
                    // minLength and maxLength accept null and are simply stored; no check relates
                    // one to the other.
                    dstMinLength = this.nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    dstMaxLength = this.nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    dstWorkerValue = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // For __type, a null value adds a message but does not set the detected flag,
                    // because the flag matters only for placeholder.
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
        // Example: with {"minLength":3} the loop leaves dstPlaceholder null and the flag false, so
        // a missing-property message is added; with {"placeholder":null} the flag is true and this
        // step adds nothing.
        if (!errorBeenDetected1 && null === dstPlaceholder) {
            errorReportN1.add(EventModel.missingProperty("placeholder", "placeholder",
                reader).message)
        }
        // The if serves only as the return expression; its first branch always throws.
        return if (errorReportN1.isNotEmpty()) {
            throw JsonDataException(errorReportN1.joinToString("\n"))
        }
        else {
            // Reached only when placeholder was read as a non-null string, so the !! holds.
            val result: InputTextOutput =
                InputTextOutput(dstPlaceholder!!,
                    dstMinLength, dstMaxLength,
                    dstWorkerValue)
            // Assignments run only for values that were read, so an object without __type keeps
            // the type it was constructed with.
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

    override fun toJson(writer: JsonWriter, value: InputTextOutput?) {
        // A null value throws before beginObject, so nothing is written for it.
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
        // type, objectId and className come last, after the four constructor properties, in the
        // same order as the options table.
        this.stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
       return "GeneratedJsonAdapter(${InputTextOutput::class.java.simpleName})"
    }

}
