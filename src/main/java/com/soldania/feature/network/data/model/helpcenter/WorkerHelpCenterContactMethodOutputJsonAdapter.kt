/*
 * Converts a contact-method record to and from JSON. fromJson reads each key, requires both method
 * and status, and gathers every null or missing problem into one set that it throws as a single
 * JsonDataException before constructing. The three inherited keys are optional and are applied
 * after construction. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerHelpCenterContactMethodOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterContactMethodOutput>() {
  /**
   * selectName returns indices 0 to 4 in this order, and the when branches must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "status", "__type",
      "objectId", "className")

  /**
   * One string adapter serves every field, since all five values are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterContactMethodOutput)"

  override fun fromJson(reader: JsonReader): WorkerHelpCenterContactMethodOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var method: String? = null
    // True when the key was present with a null value; that case is already recorded, so the
    // missing-property check below skips it.
    var methodNull = false
    var status: String? = null
    var statusNull = false
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("method", "method", reader).message
            methodNull = true
          } else {
            method = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("status", "status", reader).message
            statusNull = true
          } else {
            status = value
          }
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
    // Neither constructor property has a default, so an absent key is always an error; for example
    // {"method":"chat"} yields one missing-property message for status and then throws.
    if (method == null && !methodNull) {
      errors = errors + Util.missingProperty("method", "method", reader).message
    }
    if (status == null && !statusNull) {
      errors = errors + Util.missingProperty("status", "status", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This line is reached only with an empty error set, so both casts hold.
    val result = WorkerHelpCenterContactMethodOutput(
      method = method as String,
      status = status as String
    )
    // These are applied after construction and only when present, so absent keys leave the
    // object's own values unchanged.
    if (__type != null) {
      result.type = __type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  /**
   * A null argument is rejected rather than written as JSON null; all five keys are then written
   * on every call.
   */
  override fun toJson(writer: JsonWriter, value_: WorkerHelpCenterContactMethodOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
