/*
 * Reads and writes TimeEntryDetailCellOutput as a JSON object with Moshi. fromJson walks the
 * object's keys once and collects every null or missing-value error into one set, throwing them
 * together. It uses a bit mask to record which of the optional keys "time" and "off" appeared, so
 * absent ones fall back to the constructor's defaults. "__type", "objectId" and "className" are
 * applied to the built object afterwards, and only when present. toJson writes the same six keys
 * in a fixed order through the same delegate adapters.
 */
package com.soldania.feature.network.data.model.finance.timeentry.cell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryDetailCellOutputJsonAdapter(moshi: Moshi) : JsonAdapter<TimeEntryDetailCellOutput>() {
  /**
   * The index of each name here is the case number it matches in fromJson, so reordering these
   * names means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "time", "off", "__type",
      "objectId", "className")

  /**
   * One String adapter serves "type" and the three trailing keys; the last argument only labels
   * the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val timeEntryDetailCellTimeOutputAdapter:
      JsonAdapter<TimeEntryDetailCellTimeOutput> =
      moshi.adapter(TimeEntryDetailCellTimeOutput::class.java, emptySet(), "time")

  private val nullableTimeEntryDetailCellOffOutputAdapter:
      JsonAdapter<TimeEntryDetailCellOffOutput?> =
      moshi.adapter(TimeEntryDetailCellOffOutput::class.java, emptySet(), "off")

  override fun fromJson(reader: JsonReader): TimeEntryDetailCellOutput? {
    // Kept as a set, so an identical message is stored once; all messages are joined with newlines
    // into a single JsonDataException.
    var errors: Set<String?> = emptySet()
    var type: String? = null
    // Set once a null "type" has been reported, so it is not also reported as missing.
    var typeNullReported = false
    var time: TimeEntryDetailCellTimeOutput? = null
    var off: TimeEntryDetailCellOffOutput? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // All bits start set, and a key's bit is cleared when that key is read: bit 1 (0x2) marks
    // "time" and bit 2 (0x4) marks "off".
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped together with their whole value, so extra
          // fields do not fail parsing.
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
          time = timeEntryDetailCellTimeOutputAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          off = nullableTimeEntryDetailCellOffOutputAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = parsed
          }
        }
        4 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = parsed
          }
        }
        5 -> {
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
    // type has no mask bit and no default, so it is required: a missing key adds an error here,
    // while a JSON null was already reported inside the loop.
    if (!typeNullReported && type == null) {
      errors = errors + Util.missingProperty("type", "type", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Both keys present clears bits 1 and 2, and -1 with 0x6 cleared gives 0xfffffff9. Reaching
    // this point with no errors means type is non-null, so the casts hold.
    val result = if (_mask0 == 0xfffffff9.toInt()) {
      TimeEntryDetailCellOutput(
          type = type as String,
          time = time,
          off = off
      )
    } else {
      // Properties absent from the JSON keep their declared defaults.
      val timeSet = (_mask0 and 0x2) == 0
      val offSet = (_mask0 and 0x4) == 0
      when {
        // Only one of the two keys was read. For example, {"type":"a","time":{...}} leaves the
        // mask at 0xfffffffd, so timeSet is true and off takes its declared default.
        timeSet -> TimeEntryDetailCellOutput(type = type as String, time = time)
        offSet -> TimeEntryDetailCellOutput(type = type as String, off = off)
        else -> TimeEntryDetailCellOutput(type = type as String)
      }
    }
    // These are not constructor parameters, so they are assigned after construction; an absent key
    // leaves the object's own value in place.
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

  override fun toJson(writer: JsonWriter, value: TimeEntryDetailCellOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("time")
    timeEntryDetailCellTimeOutputAdapter.toJson(writer, value.time)
    writer.name("off")
    nullableTimeEntryDetailCellOffOutputAdapter.toJson(writer, value.off)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter").append('(').append("TimeEntryDetailCellOutput").append(')')
    }
}
