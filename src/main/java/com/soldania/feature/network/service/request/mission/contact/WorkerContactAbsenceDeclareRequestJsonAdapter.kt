/*
 * Maps WorkerContactAbsenceDeclareRequest to and from a JSON object in which reason, startDate and
 * endDate are all required. fromJson reads the three keys in any order through a string adapter
 * and one shared Date adapter. It records explicit nulls while reading and missing keys after the
 * object closes, then throws one JsonDataException listing every problem. The casts to non-null
 * types are reached only when the error set is empty.
 */
package com.soldania.feature.network.service.request.mission.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import kotlin.KotlinNullPointerException

class WorkerContactAbsenceDeclareRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerContactAbsenceDeclareRequest>() {
    /**
     * Indexes: 0 reason, 1 startDate, 2 endDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "startDate", "endDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "reason")

    /**
     * One Date adapter serves both startDate and endDate, so both dates are read and written the
     * same way.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "startDate")

    /**
     * Example: {"reason":"x","startDate":null} ends with two messages, unexpected null for
     * startDate and missing endDate, joined by a newline in one exception.
     */
    override fun fromJson(reader: JsonReader): WorkerContactAbsenceDeclareRequest {
        var errors: Set<String?> = emptySet()
        var reason: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        // Set when a value came as an explicit null, so it is not reported as missing too
        var reasonNull = false
        var startDateNull = false
        var endDateNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("reason", "reason", reader).message
                        reasonNull = true
                    } else {
                        reason = value
                    }
                }
                1 -> {
                    val value = dateAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("startDate", "startDate", reader).message
                        startDateNull = true
                    } else {
                        startDate = value
                    }
                }
                2 -> {
                    val value = dateAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("endDate", "endDate", reader).message
                        endDateNull = true
                    } else {
                        endDate = value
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
        // Each required key is checked on its own, so a single pass reports every absent key
        // rather than stopping at the first.
        if (!reasonNull && reason == null) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("reason", "reason", reader).message
        }
        if (!startDateNull && startDate == null) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("startDate", "startDate", reader).message
        }
        if (endDate == null && !endDateNull) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("endDate", "endDate", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // All three are non-null here, since each was either set or produced an error that threw
        // above.
        return WorkerContactAbsenceDeclareRequest(
            reason = reason as String,
            startDate = startDate as Date,
            endDate = endDate as Date
        )
    }

    /**
     * All three properties are non-null types, so each key is always written with a real value.
     */
    override fun toJson(writer: JsonWriter, value: WorkerContactAbsenceDeclareRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerContactAbsenceDeclareRequest)"
}
