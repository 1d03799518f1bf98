/*
 * Maps WorkerContactDelayDeclareRequest to and from a JSON object whose only known key is "time",
 * using the Int adapter Moshi supplies. Unknown keys are skipped. A missing or null time is
 * recorded as an error and thrown as a JsonDataException after the object ends.
 */
package com.soldania.feature.network.service.request.mission.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerContactDelayDeclareRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerContactDelayDeclareRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time")

  private val timeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "time")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WorkerContactDelayDeclareRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): WorkerContactDelayDeclareRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var time: Int? = null
    // Set when "time" arrives as JSON null, so the check after endObject does not also report it
    // as missing.
    var timeSetToNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val value = timeAdapter.fromJson(reader)
            if (value == null) {
                errors = errors + Util.unexpectedNull("time", "time", reader).message
                timeSetToNull = true
            } else {
                time = value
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
    // Example: {"time": 5} gives time 5 and no errors; {"delay": 5} skips the unknown key, leaves
    // time null with the flag false, and fails with a missing-property message.
    if (time == null && !timeSetToNull) {
      errors = errors + Util.missingProperty("time", "time", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // time is non-null here, since every path that leaves it null adds an error and throws above.
    return WorkerContactDelayDeclareRequest(
        time = time!!,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkerContactDelayDeclareRequest?) {
    // Null is rejected directly; wrapping the adapter with nullSafe() lets a JSON null be written
    // instead.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
