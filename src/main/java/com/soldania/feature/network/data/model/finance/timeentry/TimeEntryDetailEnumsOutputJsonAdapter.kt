/*
 * Reads and writes TimeEntryDetailEnumsOutput with Moshi, and every key is optional. An absent
 * offList leaves the constructor default, and __type, objectId and className are copied on after
 * construction. Explicit nulls for any known key are collected and raised together as one
 * JsonDataException.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class TimeEntryDetailEnumsOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeEntryDetailEnumsOutput>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("offList", "__type", "objectId", "className")

  /**
   * Element conversion is delegated to Moshi's adapter for TimeEntryDetailDayOffStatusOutput; any
   * exception it throws propagates straight out of fromJson instead of joining the collected
   * messages.
   */
  private val offListAdapter: JsonAdapter<List<TimeEntryDetailDayOffStatusOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TimeEntryDetailDayOffStatusOutput::class.java), emptySet(), "offList")

  /**
   * Used only for the three metadata keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "__type")

  override fun toString(): String = "GeneratedJsonAdapter(${"TimeEntryDetailEnumsOutput"})"

  override fun fromJson(reader: JsonReader): TimeEntryDetailEnumsOutput {
    var result0: TimeEntryDetailEnumsOutput
    var message: Set<String?> = emptySet()
    reader.beginObject()
    var offList0: List<TimeEntryDetailDayOffStatusOutput>? = null
    var type0: String? = null
    var objectId0: String? = null
    var className0: String? = null
    // -2 once "offList" was read, so its default is not needed
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value0 = offListAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("offList", "offList", reader).message
            else -> offList0 = value0
          }
          mask0 = -2
        }

        1 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("__type", "__type", reader).message
            else -> type0 = value0
          }
        }

        2 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("objectId", "objectId", reader).message
            else -> objectId0 = value0
          }
        }

        3 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("className", "className", reader).message
            else -> className0 = value0
          }
        }

        -1 -> {
          // Unknown keys are skipped, name and value, keeping the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property check is needed here, since no key is required.
    if (message.isNotEmpty()) {
        throw JsonDataException(message.joinToString("\n"))
    }

    // An empty object leaves the mask at -1 and yields the default list, while an explicit empty
    // array sets -2 and passes that list; offList0 is non-null at -2 because a null would have
    // thrown above.
    result0 = if (mask0 == -2) {
      TimeEntryDetailEnumsOutput(offList = offList0!!)
    } else {
      TimeEntryDetailEnumsOutput()
    }

    // Present metadata keys overwrite the values set during construction.
    type0?.let { result0.type = it }
    objectId0?.let { result0.objectId = it }
    className0?.let { result0.className = it }
    return result0
  }

  /**
   * offList is always written, even when empty; a null value_ must be handled by wrapping this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: TimeEntryDetailEnumsOutput?) {
    if (value_ == null) { throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")  }
    writer.beginObject()
    writer.name("offList")
    offListAdapter.toJson(writer, value_.offList)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
