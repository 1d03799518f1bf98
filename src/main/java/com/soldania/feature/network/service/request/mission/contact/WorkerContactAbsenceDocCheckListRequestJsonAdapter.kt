/*
 * Maps WorkerContactAbsenceDocCheckListRequest to and from a JSON object with optional startDate
 * and endDate, both handled by one nullable Date adapter. fromJson accepts either key in any order
 * and skips unknown ones. A key that is absent or null simply leaves its date null. toJson writes
 * both keys each time.
 */
package com.soldania.feature.network.service.request.mission.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import kotlin.KotlinNullPointerException

class WorkerContactAbsenceDocCheckListRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerContactAbsenceDocCheckListRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")

    /**
     * Typed nullable, so a null date is stored without error; both keys share this adapter.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "startDate")

    override fun fromJson(reader: JsonReader): WorkerContactAbsenceDocCheckListRequest {
        val errors: Set<String?> = emptySet()
        var startDate: Date? = null
        var endDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent key and an explicit null give the same result here, and a repeated
                    // key keeps its last value.
                    startDate = dateAdapter.fromJson(reader)
                }
                1 -> {
                    endDate = dateAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        return WorkerContactAbsenceDocCheckListRequest(
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * Null dates are passed to dateAdapter as they are; this method leaves out neither key.
     */
    override fun toJson(writer: JsonWriter, value: WorkerContactAbsenceDocCheckListRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerContactAbsenceDocCheckListRequest)"
}
