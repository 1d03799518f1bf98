/*
 * Converts between JSON objects and WorkerGetJobOfferListRequest.Location, and requires all three
 * of the coordinates, radius and city fields. fromJson reads the object in one pass and hands each
 * known field to an adapter obtained from the Moshi instance. It collects every problem as a
 * message and throws them together only after the whole object is consumed. toJson writes the
 * three fields back in a fixed order. The adapter is typed as JsonAdapter<Any>, so callers receive
 * the Location as Any, and toJson casts whatever it is given.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferListRequest_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Any>()
    {
      /**
       * Index order here must match the when branches in fromJson: 0 is coordinates, 1 is radius,
       * 2 is city.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "radius",
          "city")

      private val coordinatesAdapter: JsonAdapter<WorkerGetJobOfferListRequest.Coordinates> =
          moshi.adapter(WorkerGetJobOfferListRequest.Coordinates::class.java, emptySet(),
          "coordinates")

      private val radiusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
          emptySet(), "radius")

      private val cityAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "city")

      
      override fun fromJson(reader: JsonReader): Any {
        // This is a set, so an identical message raised twice is kept once; at the end all
        // messages are joined with newlines into one JsonDataException.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        // The *Missing flags mark an explicit null, so that field is not also reported as absent.
        var coordinates: WorkerGetJobOfferListRequest.Coordinates? = null
        var coordinatesMissing: Boolean = false
        var radius: Int? = null
        var radiusMissing: Boolean = false
        var city: String? = null
        var cityMissing: Boolean = false
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              // A name not in options is skipped along with its value, so extra fields do not fail
              // the parse.
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              val _temp = coordinatesAdapter.fromJson(reader)
              if (_temp == null) {
                errors = errors + EventModel.unexpectedNull("coordinates", "coordinates", reader).message
                coordinatesMissing = true
              } else {
                coordinates = _temp
              }
            }
            1 -> {
              val _temp = radiusAdapter.fromJson(reader)
              if (_temp == null) {
                errors = errors + EventModel.unexpectedNull("radius", "radius", reader).message
                radiusMissing = true
              } else {
                radius = _temp
              }
            }
            2 -> {
              val _temp = cityAdapter.fromJson(reader)
              if (_temp == null) {
                errors = errors + EventModel.unexpectedNull("city", "city", reader).message
                cityMissing = true
              } else {
                city = _temp
              }
            }
          }
        }
        reader.endObject()
        // Example: {"coordinates":{...},"radius":null} yields an unexpected-null message for
        // radius and a missing-property message for city only; radiusMissing stops radius being
        // reported a second time, and the exception carries both lines.
        if (!coordinatesMissing && coordinates == null) {
          errors = errors + EventModel.missingProperty("coordinates", "coordinates", reader).message
        }
        val localRadius = radius
        if (!radiusMissing && localRadius == null) {
          errors = errors + EventModel.missingProperty("radius", "radius", reader).message
        }
        if (!cityMissing && city == null) {
          errors = errors + EventModel.missingProperty("city", "city", reader).message
        }
        // The !! operators cannot fail here, because an empty error set means every field was read
        // with a non-null value.
        return if (errors.isEmpty()) {
          WorkerGetJobOfferListRequest.Location(
            coordinates = coordinates!!,
            radius = localRadius!!,
            city = city!!
          )
        } else {
          throw JsonDataException(errors.joinToString("\n"))
        }
      }

      
      override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
          throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Throws ClassCastException if given any other type, since the declared value type is Any.
        value as WorkerGetJobOfferListRequest.Location
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)

        writer.name("radius")
        radiusAdapter.toJson(writer, value.radius)

        writer.name("city")
        cityAdapter.toJson(writer, value.city)

        writer.endObject()
      }

      
      override fun toString(): String = "GeneratedJsonAdapter(WorkerGetJobOfferListRequest.Location)"
    }
