/*
 * Converts JSON to and from WorkerAddressPlaceOutput for Moshi. fromJson reads keys in any order
 * into locals and skips unknown ones, then constructs the object with all eight address fields, so
 * any absent key becomes null. Only __type, objectId and className reject an explicit null; their
 * errors are gathered and thrown together once the object is fully consumed. Their values are
 * assigned to the object after construction. toJson writes every key in the same fixed order as
 * the options list.
 */
package com.soldania.feature.network.data.model.worker

import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class WorkerAddressPlaceOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IziCoreNetworkObject>() {
  /**
   * The branch indexes in fromJson follow this order: 0 to 6 are the strings, 7 is location, and 8
   * to 10 are the metadata keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("streetNumber", "streetName",
      "zipcode", "city", "region", "text", "countryIso2code", "location", "__type", "objectId",
      "className")

  /**
   * One adapter serves all seven address strings; its nullable declared type lets an explicit JSON
   * null pass straight through to the field.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "streetNumber")

  private val geoPointAdapter: JsonAdapter<IziCoreNetworkGeoPoint?> =
      moshi.adapter(IziCoreNetworkGeoPoint::class.java, emptySet(), "location")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): IziCoreNetworkObject {
    // Example: {"objectId": null, "className": null} yields two messages, joined with a newline
    // into one JsonDataException.
    var errorKeys: Set<String?> = emptySet()
    reader.beginObject()
    var streetNumber: String? = null
    var streetName: String? = null
    var zipcode: String? = null
    var city: String? = null
    var region: String? = null
    var text: String? = null
    var countryIso2code: String? = null
    var location: IziCoreNetworkGeoPoint? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Address fields take whatever the adapter returns, including null, and a repeated key
        // simply overwrites the earlier value.
        0 -> streetNumber = stringAdapter.fromJson(reader)
        1 -> streetName = stringAdapter.fromJson(reader)
        2 -> zipcode = stringAdapter.fromJson(reader)
        3 -> city = stringAdapter.fromJson(reader)
        4 -> region = stringAdapter.fromJson(reader)
        5 -> text = stringAdapter.fromJson(reader)
        6 -> countryIso2code = stringAdapter.fromJson(reader)
        7 -> location = geoPointAdapter.fromJson(reader)
        8 -> {
          // The result is checked even though typeAdapter is declared non-null, so a JSON null
          // here is reported as an error rather than stored.
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        9 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("objectId", "objectId",
                reader).message
          } else {
            objectId = value
          }
        }
        10 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("className", "className",
                reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    if (errorKeys.isNotEmpty()) {
      throw JsonDataException(errorKeys.joinToString("\n"))
    }
    // Every field is passed explicitly because the constructor declares no defaults; an absent key
    // reaches it as null.
    val result = WorkerAddressPlaceOutput(
        streetNumber = streetNumber,
        streetName = streetName,
        zipcode = zipcode,
        city = city,
        region = region,
        text = text,
        countryIso2code = countryIso2code,
        location = location
    )
    // Applied after construction and only if present, so an absent metadata key leaves the
    // object's initial value.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fails with ClassCastException for any other IziCoreNetworkObject subtype.
    val output = value as WorkerAddressPlaceOutput
    writer.beginObject()
    writer.name("streetNumber")
    stringAdapter.toJson(writer, output.streetNumber)
    writer.name("streetName")
    stringAdapter.toJson(writer, output.streetName)
    writer.name("zipcode")
    stringAdapter.toJson(writer, output.zipcode)
    writer.name("city")
    stringAdapter.toJson(writer, output.city)
    writer.name("region")
    stringAdapter.toJson(writer, output.region)
    writer.name("text")
    stringAdapter.toJson(writer, output.text)
    writer.name("countryIso2code")
    stringAdapter.toJson(writer, output.countryIso2code)
    writer.name("location")
    geoPointAdapter.toJson(writer, output.location)
    writer.name("__type")
    typeAdapter.toJson(writer, output.type)
    writer.name("objectId")
    typeAdapter.toJson(writer, output.objectId)
    writer.name("className")
    typeAdapter.toJson(writer, output.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressPlaceOutput)"
}
