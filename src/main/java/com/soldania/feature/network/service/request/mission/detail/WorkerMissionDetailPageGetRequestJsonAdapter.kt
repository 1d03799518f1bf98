/*
 * Converts WorkerMissionDetailPageGetRequest to and from a JSON object with the single key
 * shiftId. fromJson matches each name against options and hands a matching value to stringAdapter.
 * toJson writes the key back through the same adapter. Because shiftId is nullable, a missing key
 * and an explicit null both give a request whose shiftId is null, not an error.
 */
package com.soldania.feature.network.service.request.mission.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerMissionDetailPageGetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerMissionDetailPageGetRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shiftId")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "shiftId")

    override fun fromJson(reader: JsonReader): WorkerMissionDetailPageGetRequest {
        var _shiftId: String? = null
        var _errors = emptySet<String?>()
        reader.beginObject()

        while(reader.hasNext()) {
            // selectName returns 0 for shiftId and -1 for any other name. A repeated shiftId key
            // overwrites the earlier value, so the last one wins.
            when(reader.selectName(options)){
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _shiftId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        if (_errors.isNotEmpty()) { throw JsonDataException(_errors.joinToString("\n")) }
        return WorkerMissionDetailPageGetRequest(shiftId = _shiftId)
    }

    override fun toJson(writer: JsonWriter, value: WorkerMissionDetailPageGetRequest?) {
        // Only the request itself must be non-null. Its shiftId may be null and is passed on to
        // stringAdapter as it is.
        if (value == null) { throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("shiftId")
        stringAdapter.toJson(writer, value.shiftId)
        writer.endObject()
    }

    override fun toString() : String = "GeneratedJsonAdapter(WorkerMissionDetailPageGetRequest)"
}
