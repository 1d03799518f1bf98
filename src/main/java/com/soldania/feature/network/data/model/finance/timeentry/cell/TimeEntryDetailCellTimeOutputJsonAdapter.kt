/*
 * Reads and writes TimeEntryDetailCellTimeOutput as a JSON object with Moshi. fromJson reads each
 * key once, gathers null and missing-value errors into one set and throws them together. It clears
 * bit 1 of a mask when "value" appears, so an absent value can fall back to an empty string.
 * "__type", "objectId" and "className" are copied onto the built object only when present, and
 * toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.timeentry.cell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryDetailCellTimeOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeEntryDetailCellTimeOutput>() {
  /**
   * A name's position in this list is its case number in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): TimeEntryDetailCellTimeOutput? {
    var errors: Set<String?> = emptySet()
    var type: String? = null
    // Set once a null "type" has been reported, so it is not also reported as missing.
    var typeNullReported = false
    var value: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Starts with all bits set; only bit 1 (0x2), which stands for "value", is ever cleared.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("type", "type", reader).message
            typeNullReported = true
          } else {
            type = parsed
          }
        }
        1 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("value_", "value", reader).message
          } else {
            value = parsed
          }
          // The bit is cleared even when value is null, but the recorded error makes fromJson
          // throw before the mask is checked.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = parsed
          }
        }
        3 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = parsed
          }
        }
        4 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = parsed
          }
        }
      }
    }
    reader.endObject()
    // type is required: when the key is absent, this is the only error added for it.
    if (!typeNullReported && type == null) {
      errors = errors + Util.missingProperty("type", "type", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // A mask of 0xfffffffd means "value" was read; with no errors recorded, both value and type
    // are non-null, so the casts hold.
    val result = if (_mask0 == 0xfffffffd.toInt()) {
      TimeEntryDetailCellTimeOutput(
          type = type as String,
          value = value as String
      )
    } else {
      // Here "value" was absent. For example, {"type":"hours"} keeps the mask at -1, so value is
      // null and becomes "".
      TimeEntryDetailCellTimeOutput(
          type = type as String,
          value = value ?: ""
      )
    }
    // Assigned after construction because the constructor takes only type and value; an absent key
    // leaves the existing value untouched.
    if (__type != null) {
      result.__type = __type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: TimeEntryDetailCellTimeOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter").append('(').append("TimeEntryDetailCellTimeOutput").append(')')
    }
}
