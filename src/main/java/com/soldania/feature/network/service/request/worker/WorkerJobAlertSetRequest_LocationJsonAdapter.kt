/*
 * Maps a location made of nested coordinates, an integer radius and a city name to and from JSON,
 * with all three required. Each field has its own sub-adapter, fetched from Moshi once at
 * construction, and the coordinates one reads and writes the whole nested object. fromJson stores
 * valid values and notes nulls as it loops over the names. After endObject it adds
 * missing-property messages for fields that were never set, then throws all the messages together.
 * toJson emits coordinates, radius and city in that order.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class WorkerJobAlertSetRequest_LocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerJobAlertSetRequest.Location>() {
  /**
   * Option indices map 0 to coordinates, 1 to radius and 2 to city; unmatched names give -1 and
   * are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "radius", "city")

  private val coordinatesAdapter: JsonAdapter<WorkerJobAlertSetRequest.Coordinates> =
      moshi.adapter(WorkerJobAlertSetRequest.Coordinates::class.java, emptySet(), "coordinates")

  /**
   * The primitive int type is requested for radius, which is required on both read and write.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "radius")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  override fun fromJson(reader: JsonReader): WorkerJobAlertSetRequest.Location {
    var coordinates: WorkerJobAlertSetRequest.Coordinates? = null
    var radius: Int? = null
    var city: String? = null
    var errors: Set<String?> = emptySet()
    var coordinatesWasNull = false
    var radiusWasNull = false
    // These flags keep a field that held an explicit null from also being reported as missing
    // after the loop.
    var cityWasNull = false
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An exception thrown inside the nested coordinates read leaves this method at once,
            // before any of its own collected messages are reported.
            val _tmp_coordinates =
                coordinatesAdapter.fromJson(reader)
            if (_tmp_coordinates != null) {
              coordinates = _tmp_coordinates
            } else {
              errors = errors + EventModel.unexpectedNull("coordinates", "coordinates", reader).message
              coordinatesWasNull = true
            }
          }
        1 -> {
            val _tmp_radius =
                intAdapter.fromJson(reader)
            if (_tmp_radius != null) {
              radius = _tmp_radius
            } else {
              errors = errors + EventModel.unexpectedNull("radius", "radius", reader).message
              radiusWasNull = true
            }
          }
        2 -> {
            val _tmp_city =
                stringAdapter.fromJson(reader)
            if (_tmp_city != null) {
              city = _tmp_city
            } else {
              errors = errors + EventModel.unexpectedNull("city", "city", reader).message
              cityWasNull = true
            }
          }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field is reported missing only if no explicit null was reported for it
    if(!coordinatesWasNull && coordinates == null) {
        errors = errors + EventModel.missingProperty("coordinates", "coordinates", reader).message
    }
    if(!radiusWasNull && radius == null) {
        errors = errors + EventModel.missingProperty("radius", "radius", reader).message
    }
    if(!cityWasNull && city == null) {
        errors = errors + EventModel.missingProperty("city", "city", reader).message
    }
    if(errors.size != 0) {
        throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // An empty error set guarantees that all three values are non-null, so these !! hold.
    return WorkerJobAlertSetRequest.Location(
        coordinates = coordinates!!,
        radius = radius!!,
        city = city!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerJobAlertSetRequest.Location?) {
    // Null input is rejected here; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("radius")
    intAdapter.toJson(writer, value.radius)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertSetRequest.Location)"
}
