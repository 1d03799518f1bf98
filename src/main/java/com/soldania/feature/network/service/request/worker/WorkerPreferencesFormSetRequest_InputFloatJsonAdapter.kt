/*
 * Converts a WorkerPreferencesFormSetRequest.InputFloat, which is a required float "value" with an
 * optional "unit" string. Reading gathers the problem of a missing or null value and throws it as
 * a JsonDataException once the object is closed. Writing emits value, then unit.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequest_InputFloatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest.InputFloat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "value")

  private val unitAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest.InputFloat"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest.InputFloat {
    // The local carries a trailing underscore because each branch declares its own value; messages
    // below name it "value_" as the property and "value" as the JSON key.
    var value_: Float? = null
    var unit: String? = null
    var missingProperty: MutableSet<String?> = mutableSetOf()
    var value_Set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             val value = floatAdapter.fromJson(reader)
             if (value == null) {
                 // A JSON null for value is reported here and flagged, so the missing-key check
                 // below skips it.
                 missingProperty += Util.unexpectedNull("value_", "value", reader).message
                 value_Set = true
             } else {
                 value_ = value
             }
           }
        // An optional unit: absent and null both end as null and are passed to the constructor
        // explicitly.
        1 -> unit = unitAdapter.fromJson(reader)
        -1 -> {
             // Unknown name, skip it.
             reader.skipName()
             reader.skipValue()
           }
      }
    }
    reader.endObject()
    if (value_ == null && !value_Set) {
        missingProperty += Util.missingProperty("value_", "value", reader).message
    }
    // A thrown exception means value was absent or null; otherwise value_ is non-null for the !!
    // below.
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return WorkerPreferencesFormSetRequest.InputFloat(
        value = value_!!,
        unit = unit,
    )
  }

  /**
   * A null InputFloat throws; unit may be null and is passed to the writer as is.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest.InputFloat?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    floatAdapter.toJson(writer, value.value)
        writer.name("unit")
    unitAdapter.toJson(writer, value.unit)
        writer.endObject()
  }
}
