/*
 * Reads and writes TimeEntryDetailDayDetailOutput as a JSON object with Moshi. Every property has
 * a default, so fromJson never reports a missing key. It only gathers errors for string keys whose
 * value is JSON null, and throws them together. A mask records which of "title", "time", "off" and
 * "blocInfo" were read in order to choose the constructor call. "__type", "objectId" and
 * "className" are then set on the result when present, and toJson writes all seven keys in a fixed
 * order through the same delegate adapters.
 */
package com.soldania.feature.network.data.model.finance.timeentry.daydetail

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOffStatusOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntryDetailDayDetailOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeEntryDetailDayDetailOutput>() {
  /**
   * Each name's index is the case number it gets in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "time", "off", "blocInfo",
      "__type", "objectId", "className")

  /**
   * Shared by "title" and the last three keys; "title" is only the label used in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableTimeEntryDetailDayDetailTimeOutputAdapter:
      JsonAdapter<TimeEntryDetailDayDetailTimeOutput?> =
      moshi.adapter(TimeEntryDetailDayDetailTimeOutput::class.java, emptySet(), "time")

  private val nullableTimeEntryDetailDayOffStatusOutputAdapter:
      JsonAdapter<TimeEntryDetailDayOffStatusOutput?> =
      moshi.adapter(TimeEntryDetailDayOffStatusOutput::class.java, emptySet(), "off")

  private val nullableDSBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput?> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  override fun fromJson(reader: JsonReader): TimeEntryDetailDayDetailOutput? {
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var time: TimeEntryDetailDayDetailTimeOutput? = null
    var off: TimeEntryDetailDayOffStatusOutput? = null
    var blocInfo: DSBlocInfoOutput? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // All bits start set; reading title, time, off or blocInfo clears bit 0, 1, 2 or 3
    // respectively.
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
            errors = errors + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = parsed
          }
          // A JSON null title is an error, yet the bit is still cleared; the error stops parsing
          // before the mask is used.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike the string keys, no null check is made here: whatever the nested adapter
          // returns is stored.
          time = nullableTimeEntryDetailDayDetailTimeOutputAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          off = nullableTimeEntryDetailDayOffStatusOutputAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          blocInfo = nullableDSBlocInfoOutputAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = parsed
          }
        }
        5 -> {
          val parsed = stringAdapter.fromJson(reader)
          if (parsed == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = parsed
          }
        }
        6 -> {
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
    // No missing-property check follows, because title falls back to "" and the other three fall
    // back to null.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xfffffff0 means all four low bits were cleared, so every one of the four keys appeared;
    // with no errors recorded, title is known to be non-null.
    val result = if (_mask0 == 0xfffffff0.toInt()) {
      TimeEntryDetailDayDetailOutput(
          title = title as String,
          time = time,
          off = off,
          blocInfo = blocInfo
      )
    } else {
      // At least one key was absent. For example, {"title":"Mon"} leaves the mask at 0xfffffffe.
      // title becomes "" only when it was missing, and unread nested objects are already null,
      // matching their defaults.
      TimeEntryDetailDayDetailOutput(
          title = title ?: "",
          time = time,
          off = off,
          blocInfo = blocInfo
      )
    }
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

  override fun toJson(writer: JsonWriter, value: TimeEntryDetailDayDetailOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("time")
    nullableTimeEntryDetailDayDetailTimeOutputAdapter.toJson(writer, value.time)
    writer.name("off")
    nullableTimeEntryDetailDayOffStatusOutputAdapter.toJson(writer, value.off)
    writer.name("blocInfo")
    nullableDSBlocInfoOutputAdapter.toJson(writer, value.blocInfo)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter").append('(').append("TimeEntryDetailDayDetailOutput").append(')')
    }
}
