/*
 * Converts a JSON object with a required mobile object to a MonitoringStatus and back, delegating
 * the nested object to the adapter Moshi supplies for MonitoringEntityStatus. Reading collects
 * errors into a set and throws them together, the same pattern as the entity adapter.
 */
package com.soldania.feature.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitoringStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitoringStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile")

    private val monitoringEntityStatusAdapter: JsonAdapter<MonitoringEntityStatus> =
        moshi.adapter(MonitoringEntityStatus::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): MonitoringStatus {
        // All problems are collected and reported together.
        var errors: Set<String?> = emptySet()
        var mobile: MonitoringEntityStatus? = null
        reader.beginObject()
        // Set when mobile is explicitly null, so only the unexpected-null error is recorded, not a
        // missing-property one too.
        var mobileNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JsonDataException thrown by the nested adapter propagates out of fromJson
                    // at once rather than joining the errors collected here.
                    val _mobile = monitoringEntityStatusAdapter.fromJson(reader)
                    if (_mobile == null) {
                        errors = errors + Util.unexpectedNull("mobile", "mobile", reader).message
                        mobileNull = true
                    } else {
                        mobile = _mobile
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
        if (mobile == null && !mobileNull) {
            errors = errors + Util.missingProperty("mobile", "mobile", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // No errors means mobile was assigned, so the !! check cannot fail.
        return MonitoringStatus(
            mobile = mobile!!
        )
    }

    /**
     * A null value throws, so callers that need nullable output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MonitoringStatus?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile")
        monitoringEntityStatusAdapter.toJson(writer, value.mobile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"MonitoringStatus"})"
}
