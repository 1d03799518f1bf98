/*
 * Reads and writes HealthHomeOutput as JSON, covering the two constructor fields plus the three
 * base-class strings __type, objectId and className. fromJson walks the object once and keeps each
 * known value in a local. A JSON null is recorded as an error, and a bit mask tracks which
 * constructor keys appeared. After the object closes, any error causes a throw; otherwise fromJson
 * picks the constructor call that keeps defaults for absent keys and then copies base fields onto
 * the instance. toJson always writes all five names in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HealthHomeOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HealthHomeOutput>() {
  /**
   * selectName returns the index of a matching name in this list (0 to 4) or -1, so this order
   * must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type", 
    "status", 
    "__type", 
    "objectId", 
    "className")

  /**
   * One String adapter serves all five string fields, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): HealthHomeOutput {
    var type: String? = null
    var status: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Starts with every bit set; bit 0 is cleared once "type" is seen and bit 1 once "status" is
    // seen, even when the value was null.
    var mask0 = -1
    // Null values are collected and reported together once the object is read
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("type", "type", reader).message
          } else {
            type = value
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("status", "status", reader).message
          } else {
            status = value
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -4 is -1 with bits 0 and 1 cleared, so both keys were present, and the casts hold because a
    // null would already have thrown. Example: {"type":"a"} leaves mask0 at -2, so the next branch
    // builds HealthHomeOutput(type = "a") with status left as "".
    val result = if (mask0 == -4) {
      HealthHomeOutput(
          type = type as String,
          status = status as String
      )
    } else if (type != null) {
      // Missing properties keep their constructor defaults
      HealthHomeOutput(type = type)
    } else if (status != null) {
      HealthHomeOutput(status = status)
    } else {
      HealthHomeOutput()
    }
    // Base-class fields are set after construction and only when their key carried a value, so
    // absent keys leave the base class's own values.
    return result.also {
          if (__type != null) {
              it.__type = __type
          }
          if (objectId != null) {
              it.objectId = objectId
          }
          if (className != null) {
              it.className = className
          }
      }
  }

  override fun toJson(writer: JsonWriter, value: HealthHomeOutput?) {
    // A null value is refused here; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HealthHomeOutput)"
}
