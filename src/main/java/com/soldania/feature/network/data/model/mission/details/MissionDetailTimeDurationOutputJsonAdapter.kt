/*
 * Converts between JSON objects and MissionDetailTimeDurationOutput, with "value" and "unit"
 * required and "__type", "objectId" and "className" optional. fromJson gathers every null or
 * missing required key into one set of messages and throws a single JsonDataException after the
 * object is closed. Otherwise it builds the object and copies over any optional strings present.
 * toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class MissionDetailTimeDurationOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MissionDetailTimeDurationOutput>() {
  /**
   * Indices match the when branches: 0 is value, 1 is unit, and 2 to 4 are the optional strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "unit", "__type", "objectId",
      "className")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "value")

  /**
   * Shared by "unit" and the three optional string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): MissionDetailTimeDurationOutput {
    var valueerrors = emptySet<String?>()
    reader.beginObject()
    // The local name has a trailing underscore. Error messages report "value_" as the property and
    // "value" as the JSON name.
    var value_: Int? = null
    var unit: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A flag set here means a null was already reported, which suppresses the missing-property
    // message for the same key.
    var value_Set = false
    var unitSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          value_ = intAdapter.fromJson(reader)
          if (value_ == null) {
            valueerrors += unexpectedNull("value_", "value", reader).message
            value_Set = true
          }
        }
        1 -> {
          unit = stringAdapter.fromJson(reader)
          if (unit == null) {
            valueerrors += unexpectedNull("unit", "unit", reader).message
            unitSet = true
          }
        }
        // The optional keys are checked only for an explicit null, never for absence.
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            valueerrors += unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            valueerrors += unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            valueerrors += unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // For {"unit":"days"}, value_ is still null and unflagged, so one missing-property message is
    // added and the method then throws.
    if (!value_Set && (value_ == null)) {
      valueerrors += missingProperty("value_", "value", reader).message
    }
    if (!unitSet && (unit == null)) {
      valueerrors += missingProperty("unit", "unit", reader).message
    }
    if (valueerrors.isNotEmpty()) {
      throw JsonDataException(valueerrors.joinToString(separator="\n"))
    }
    // Reached only when both required values are non-null, so the assertions hold.
    val result = MissionDetailTimeDurationOutput(
      value = value_!!,
      unit = unit!!
    )
    if (type!=null) {
      result.type = type
    }
    if (objectId!=null) {
      result.objectId = objectId
    }
    if (className!=null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: MissionDetailTimeDurationOutput?) {
    // A null is rejected rather than written; wrapping with nullSafe allows it.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MissionDetailTimeDurationOutput").append(')') }
}
