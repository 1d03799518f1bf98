/*
 * Turns a JSON object into a MonitoringEntityStatus and back, with both string fields required.
 * Reading walks the object once, keeps the last non-null value seen for each field, and gathers
 * every problem into a set before throwing one JsonDataException. Writing always emits status then
 * message.
 */
package com.soldania.feature.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitoringEntityStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitoringEntityStatus>() {
    /**
     * Index order matters: selectName returns 0 for status and 1 for message, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): MonitoringEntityStatus {
        // All problems are collected and reported together.
        var errors: Set<String?> = emptySet()
        var status: String? = null
        var message: String? = null
        reader.beginObject()
        // These flags separate an explicit JSON null from a missing key, so {"status": null}
        // yields only the unexpected-null error and not a missing-property error as well.
        var statusNull = false
        var messageNull = false
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, so extra fields are ignored rather than
            // rejected.
            when (reader.selectName(options)) {
                0 -> {
                    val _status = stringAdapter.fromJson(reader)
                    if (_status == null) {
                        errors = errors + Util.unexpectedNull("status", "status", reader).message
                        statusNull = true
                    } else {
                        status = _status
                    }
                }
                1 -> {
                    val _message = stringAdapter.fromJson(reader)
                    if (_message == null) {
                        errors = errors + Util.unexpectedNull("message", "message", reader).message
                        messageNull = true
                    } else {
                        message = _message
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!statusNull && status == null) {
            errors = errors + Util.missingProperty("status", "status", reader).message
        }
        if (message == null && !messageNull) {
            errors = errors + Util.missingProperty("message", "message", reader).message
        }
        // With input {} both missing-property messages are joined by a newline into one exception;
        // because errors is a Set, identical messages appear once.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Reaching here means no error was recorded, so both fields were assigned and the !!
        // checks hold.
        return MonitoringEntityStatus(
            status = status!!,
            message = message!!
        )
    }

    override fun toJson(writer: JsonWriter, value: MonitoringEntityStatus?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"MonitoringEntityStatus"})"
}
