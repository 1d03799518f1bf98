/*
 * Decodes and encodes DataInfo as a JSON object with a required string "type" and an optional
 * "data" event, delegating each field to a Moshi adapter. fromJson reads the fields in any order,
 * skips unknown keys, collects every problem with "type" and throws them together as one
 * JsonDataException. toJson always writes both names.
 */
package com.soldania.core.network.sse.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

@Suppress("unused", "DEPRECATION", "ACCIDENTAL_OVERRIDE")
internal class DataInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DataInfo>() {

    /**
     * selectName returns the index of the matched name here (0 for "type", 1 for "data") or -1, so
     * this order must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "data",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * The result of this adapter is stored without a null check, so a DataInfo may carry a null
     * dataEvent.
     */
    private val dataEventAdapter: JsonAdapter<DataEvent?> = moshi.adapter(
        DataEvent::class.java,
        emptySet(),
        "dataEvent",
    )

    override fun fromJson(reader: JsonReader): DataInfo {
        // Problems are collected rather than thrown at once, so all found messages reach the
        // single exception at the end.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var type: String? = null
        var dataEvent: DataEvent? = null
        // Separates an explicit JSON null from a missing key, so {"type":null} adds only the
        // unexpected-null message and the missing-property check below is skipped.
        var typeWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        errors = errors + JsonErrors.unexpectedNull("type", "type", reader).message
                        typeWasNull = true
                    } else {
                        type = result
                    }
                }
                1 -> {
                    dataEvent = dataEventAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!typeWasNull && type == null) {
            errors = errors + JsonErrors.missingProperty("type", "type", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // The !! cannot fail here: with no errors, typeWasNull is false and type was set, or the
        // missing-property message would have been added.
        return DataInfo(
            type = type!!,
            dataEvent = dataEvent
        )
    }

    /**
     * Throws on a null DataInfo instead of writing JSON null; "data" is written even when
     * dataEvent is null, leaving its value to dataEventAdapter.
     */
    override fun toJson(writer: JsonWriter, value: DataInfo?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        dataEventAdapter.toJson(writer, value.dataEvent)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DataInfo").append(')')
    }
}
