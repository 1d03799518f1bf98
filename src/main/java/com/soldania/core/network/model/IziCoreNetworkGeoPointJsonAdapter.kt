/*
 * Converts IziCoreNetworkGeoPoint to and from a JSON object with "latitude", "longitude" and an
 * optional "__type". Both coordinates are required, and fromJson records a separate error for an
 * explicit null and for a missing key. It throws all errors together after the object is closed,
 * and only then builds the point and applies __type if it was present. toJson always writes all
 * three keys.
 */
package com.soldania.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class is generated automatically, do not modify the class directly
 */
public class IziCoreNetworkGeoPointJsonAdapter(moshi: Moshi) :
    JsonAdapter<IziCoreNetworkGeoPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "__type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): IziCoreNetworkGeoPoint {
    var lat: Double? = null
    var lng: Double? = null
    var type: String? = null
    // These flags tell an explicit JSON null apart from a key that never appeared, since both
    // leave the value null.
    var latWasNull = false
    var lngWasNull = false
    // A set gathers every problem in the object; for {"latitude": null} it ends up holding an
    // unexpected-null message for lat and a missing-property message for lng.
    var error0: Set<String> = emptySet()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _lat = doubleAdapter.fromJson(reader)
          if (_lat == null) {
            error0 += Util.unexpectedNull("lat", "latitude", reader).message!!
            latWasNull = true
          }
          else {
            lat = _lat
          }
        }
        1 -> {
          val _lng = doubleAdapter.fromJson(reader)
          if (_lng == null) {
            error0 += Util.unexpectedNull("lng", "longitude", reader).message!!
            lngWasNull = true
          }
          else {
            lng = _lng
          }
        }
        2 -> {
          val _type = stringAdapter.fromJson(reader)
          if (_type == null) {
            error0 += Util.unexpectedNull("type", "__type", reader).message!!
          }
          else {
            type = _type
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue drops both halves of an unknown pair, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property already reported as null is not reported again as missing.
    if (!latWasNull && lat == null) {
      error0 += Util.missingProperty("lat", "latitude", reader).message!!
    }
    if (!lngWasNull && lng == null) {
      error0 += Util.missingProperty("lng", "longitude", reader).message!!
    }
    if (error0.isNotEmpty()) {
      throw JsonDataException(error0.joinToString("\n"))
    }
    // The !! cannot fail here: a null lat or lng has added an error, and the throw above has
    // already left the method.
    return IziCoreNetworkGeoPoint(
      lat = lat!!, 
      lng = lng!!
    ).apply {
      type?.let { this.type = it }
    }
  }

  override fun toJson(writer: JsonWriter, value: IziCoreNetworkGeoPoint?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.lng)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IziCoreNetworkGeoPoint)"
}
