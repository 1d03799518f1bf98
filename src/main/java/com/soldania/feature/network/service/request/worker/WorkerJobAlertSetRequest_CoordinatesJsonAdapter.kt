/*
 * Converts a latitude and longitude pair of doubles to and from a JSON object, with both keys
 * required. One double adapter taken from Moshi serves both fields. fromJson stores valid numbers
 * and notes explicit nulls as it loops over the names. After the object closes it adds messages
 * for fields that were never seen and throws them all in one JsonDataException. toJson writes
 * latitude before longitude.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class WorkerJobAlertSetRequest_CoordinatesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerJobAlertSetRequest.Coordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * The primitive double type is requested, and although the lookup carries the name "latitude",
   * the same adapter also reads and writes longitude.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  override fun fromJson(reader: JsonReader): WorkerJobAlertSetRequest.Coordinates {
    // Nullable boxes let the code tell a key never read, which stays null, from one that was read
    // successfully.
    var latitude: Double? = null
    var longitude: Double? = null
    var errors: Set<String?> = emptySet()
    var latitudeWasNull = false
    var longitudeWasNull = false
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val _tmp_latitude =
                doubleAdapter.fromJson(reader)
            if (_tmp_latitude != null) {
              latitude = _tmp_latitude
            } else {
              errors = errors + EventModel.unexpectedNull("latitude", "latitude", reader).message
              latitudeWasNull = true
            }
          }
        1 -> {
            val _tmp_longitude =
                doubleAdapter.fromJson(reader)
            if (_tmp_longitude != null) {
              longitude = _tmp_longitude
            } else {
              errors = errors + EventModel.unexpectedNull("longitude", "longitude", reader).message
              longitudeWasNull = true
            }
          }
        -1 -> {
          // Names outside the options table are skipped along with their values, so
          // {"latitude":1.5,"longitude":2.0,"alt":9} reads as the first two fields only.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field is reported missing only if no explicit null was reported for it
    if(!latitudeWasNull && latitude == null) {
        errors = errors + EventModel.missingProperty("latitude", "latitude", reader).message
    }
    if(!longitudeWasNull && longitude == null) {
        errors = errors + EventModel.missingProperty("longitude", "longitude", reader).message
    }
    if(errors.size != 0) {
        throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // The !! cannot fail here, since reaching this line means neither field was absent or null.
    return WorkerJobAlertSetRequest.Coordinates(
        latitude = latitude!!,
        longitude = longitude!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerJobAlertSetRequest.Coordinates?) {
    // Writing null is refused; a nullable value must go through nullSafe().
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

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertSetRequest.Coordinates)"
}
