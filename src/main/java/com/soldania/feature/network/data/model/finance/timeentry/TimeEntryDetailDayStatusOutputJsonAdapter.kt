/*
 * Parses and writes TimeEntryDetailDayStatusOutput with Moshi: status is optional with a
 * constructor default, color is required, and __type, objectId and className are copied onto the
 * result after construction. Null and missing-key errors are collected during the read and thrown
 * together as one JsonDataException once the object has ended.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class TimeEntryDetailDayStatusOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeEntryDetailDayStatusOutput>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("status", "color", "__type", "objectId", "className")

  /**
   * One String adapter serves all five keys; a JSON null through it comes back as null and is
   * reported as an error rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(${"TimeEntryDetailDayStatusOutput"})"

  override fun fromJson(reader: JsonReader): TimeEntryDetailDayStatusOutput {
    var result0: TimeEntryDetailDayStatusOutput
    var message: Set<String?> = emptySet()
    reader.beginObject()
    var status0: String? = null
    var color0: String? = null
    // Marks that color appeared but was null, so the later missing-property check does not report
    // it a second time.
    var colorIsSet: Boolean = false
    var type0: String? = null
    var objectId0: String? = null
    var className0: String? = null
    // -2 once "status" was read, so its default is not needed
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("status", "status", reader).message
            else -> status0 = value0
          }
          mask0 = -2
        }

        1 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> {
              message = message + EventModel.unexpectedNull("color", "color", reader).message
              colorIsSet = true
            }

            else -> color0 = value0
          }
        }

        2 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("__type", "__type", reader).message
            else -> type0 = value0
          }
        }

        3 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("objectId", "objectId", reader).message
            else -> objectId0 = value0
          }
        }

        4 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("className", "className", reader).message
            else -> className0 = value0
          }
        }

        -1 -> {
          // Unknown keys are skipped, name and value alike, so extra fields in the payload do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only after endObject is it certain that color never appeared.
    if (!colorIsSet && color0 == null) {
      message = message + EventModel.missingProperty("color", "color", reader).message
    }

    if (message.isNotEmpty()) {
        throw JsonDataException(message.joinToString("\n"))
    }

    // Reached only with no errors, so color0 is non-null, and status0 is non-null when the mask is
    // -2. For example, an object holding only color leaves the mask at -1 and builds the result
    // with status taking its constructor default.
    result0 = if (mask0 == -2) {
      TimeEntryDetailDayStatusOutput(status = status0!!, color = color0!!)
    } else {
      TimeEntryDetailDayStatusOutput(color = color0!!)
    }

    // Only keys that were present overwrite these properties.
    type0?.let { result0.type = it }
    objectId0?.let { result0.objectId = it }
    className0?.let { result0.className = it }
    return result0
  }

  /**
   * All five keys are always written; a null value_ is refused and must be handled by wrapping
   * this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: TimeEntryDetailDayStatusOutput?) {
    if (value_ == null) { throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")  }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
