/*
 * Converts a WorkerPreferencesFormSetRequest.Address to and from JSON with seven keys. Street,
 * zipcode and city are required non-null strings, and so is country. Null or missing required
 * values are gathered and thrown together after the object is read. For streetNumber and
 * streetName, a bit mask records whether each key was present, so that absent ones fall back to
 * the Address constructor's defaults. The location is read without checks.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequest_AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest.Address>() {
  /**
   * selectName returns these positions as 0 to 6 in this order, which the when branches and the
   * mask bits depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "streetNumber",
      "streetName", "zipcode", "city", "country", "location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  /**
   * A nullable string adapter, shared by streetNumber and streetName, so a JSON null is accepted
   * for both.
   */
  private val streetNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streetNumber")

  /**
   * Nested Location objects go to whatever adapter Moshi resolves for that type; a JSON null
   * yields a null location.
   */
  private val locationAdapter: JsonAdapter<WorkerPreferencesFormSetRequest.Location?> =
      moshi.adapter(WorkerPreferencesFormSetRequest.Location::class.java, emptySet(), "location")

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest.Address"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest.Address {
    var street: String? = null
    var streetNumber: String? = null
    var streetName: String? = null
    var zipcode: String? = null
    var city: String? = null
    var country: String? = null
    var location: WorkerPreferencesFormSetRequest.Location? = null
    // Bits cleared here mark the optional properties read from the JSON.
    var mask0 = -1
    var missingProperty: MutableSet<String?> = mutableSetOf()
    var streetSet = false
    var zipcodeSet = false
    var citySet = false
    var countrySet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("street", "street", reader).message
                 streetSet = true
             } else {
                 street = value
             }
           }
        1 -> {
             streetNumber = streetNumberAdapter.fromJson(reader)
             // Clears bit 1 (value 2), marking streetNumber as present even when its value was
             // null.
             mask0 = mask0 and 0xfffffffd.toInt()
           }
        2 -> {
             streetName = streetNumberAdapter.fromJson(reader)
             // Clears bit 2 (value 4), marking streetName as present.
             mask0 = mask0 and 0xfffffffb.toInt()
           }
        3 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("zipcode", "zipcode", reader).message
                 zipcodeSet = true
             } else {
                 zipcode = value
             }
           }
        4 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("city", "city", reader).message
                 citySet = true
             } else {
                 city = value
             }
           }
        5 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("country", "country", reader).message
                 countrySet = true
             } else {
                 country = value
             }
           }
        // No null check and no mask bit: an absent or null location both pass null to every
        // constructor call below.
        6 -> location = locationAdapter.fromJson(reader)
        -1 -> {
             // Unknown name, skip it.
             reader.skipName()
             reader.skipValue()
           }
      }
    }
    reader.endObject()
    // Reached only for required keys that never appeared; keys that arrived as null were already
    // reported and flagged.
    if (street == null && !streetSet) {
        missingProperty += Util.missingProperty("street", "street", reader).message
    }
    if (zipcode == null && !zipcodeSet) {
        missingProperty += Util.missingProperty("zipcode", "zipcode", reader).message
    }
    if (city == null && !citySet) {
        missingProperty += Util.missingProperty("city", "city", reader).message
    }
    if (country == null && !countrySet) {
        missingProperty += Util.missingProperty("country", "country", reader).message
    }
    // Any gathered message fails the whole Address, so the !! uses that follow are on non-null
    // values.
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    // Optional properties absent from the JSON keep their constructor defaults.
    return when (mask0) {
      // Both optional keys were read: -1 with bits 1 and 2 cleared is 0xfffffff9. Both values are
      // passed, so {"streetNumber": null, ...} sets an explicit null instead of the default.
      0xfffffff9.toInt() -> WorkerPreferencesFormSetRequest.Address(
          street = street!!,
          streetNumber = streetNumber,
          streetName = streetName,
          zipcode = zipcode!!,
          city = city!!,
          country = country!!,
          location = location,
      )
      // Only streetNumber was read (bit 2 still set), so streetName keeps its default.
      0xfffffffd.toInt() -> WorkerPreferencesFormSetRequest.Address(
          street = street!!,
          streetNumber = streetNumber,
          zipcode = zipcode!!,
          city = city!!,
          country = country!!,
          location = location,
      )
      // Only streetName was read (bit 1 still set), so streetNumber keeps its default.
      0xfffffffb.toInt() -> WorkerPreferencesFormSetRequest.Address(
          street = street!!,
          streetName = streetName,
          zipcode = zipcode!!,
          city = city!!,
          country = country!!,
          location = location,
      )
      else -> WorkerPreferencesFormSetRequest.Address(
          street = street!!,
          zipcode = zipcode!!,
          city = city!!,
          country = country!!,
          location = location,
      )
    }
  }

  /**
   * All seven keys are written in option order; for the nullable properties, null is handed to the
   * writer, whose null handling decides what appears.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest.Address?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
        writer.name("streetNumber")
    streetNumberAdapter.toJson(writer, value.streetNumber)
        writer.name("streetName")
    streetNumberAdapter.toJson(writer, value.streetName)
        writer.name("zipcode")
    stringAdapter.toJson(writer, value.zipcode)
        writer.name("city")
    stringAdapter.toJson(writer, value.city)
        writer.name("country")
    stringAdapter.toJson(writer, value.country)
        writer.name("location")
    locationAdapter.toJson(writer, value.location)
        writer.endObject()
  }
}
