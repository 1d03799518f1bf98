/*
 * Converts a WorkerPreferencesFormSetRequest.Location, which is a pair of required double
 * coordinates, to and from JSON. Reading matches the two keys, records a message for each one that
 * is null and, after the object ends, one for each that never appeared. It then throws all the
 * messages together or builds the Location. Writing always emits latitude, then longitude.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequest_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest.Location>() {
  /**
   * Index 0 is latitude and 1 is longitude; any other key gets -1 and is skipped with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * One non-null Double adapter serves both coordinates; the "latitude" name only labels the
   * adapter.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest.Location"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest.Location {
    var latitude: Double? = null
    var longitude: Double? = null
    var missingProperty: MutableSet<String?> = mutableSetOf()
    // These flags separate "arrived as null" from "never arrived", so each coordinate yields at
    // most one message.
    var latitudeSet = false
    var longitudeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             val value = doubleAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("latitude", "latitude", reader).message
                 latitudeSet = true
             } else {
                 latitude = value
             }
           }
        1 -> {
             val value = doubleAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("longitude", "longitude", reader).message
                 longitudeSet = true
             } else {
                 longitude = value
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
    // Only runs when latitude was neither read nor reported as null.
    if (latitude == null && !latitudeSet) {
        missingProperty += Util.missingProperty("latitude", "latitude", reader).message
    }
    if (longitude == null && !longitudeSet) {
        missingProperty += Util.missingProperty("longitude", "longitude", reader).message
    }
    // For {"latitude": null}, the set holds an unexpected-null message for latitude and a
    // missing-property message for longitude. They are joined by a newline into one exception.
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return WorkerPreferencesFormSetRequest.Location(
        latitude = latitude!!,
        longitude = longitude!!,
    )
  }

  /**
   * Both coordinates are written unconditionally in fixed order; a null Location throws.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest.Location?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
  }
}
