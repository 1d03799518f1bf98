/*
 * Reads and writes TimeEntryDetailCellOffOutput as JSON. fromJson collects text, chip and the
 * three bookkeeping keys into locals, gathers every explicit-null error into a set, and throws
 * them together once the object is closed. A mask tracks which of the two defaulted fields
 * appeared, so missing ones get their defaults. The bookkeeping values are set on the result after
 * construction. toJson emits all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.timeentry.cell

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TimeEntryDetailCellOffOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeEntryDetailCellOffOutput>() {
  /**
   * The index of each name here is its branch number in fromJson's when, so the two must stay
   * aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "chip", "__type", "objectId",
      "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun fromJson(reader: JsonReader): TimeEntryDetailCellOffOutput {
    // Holds messages from Moshi's unexpectedNull; identical messages collapse into one entry in
    // the set.
    var set: Set<String?> = emptySet()
    var text: String? = null
    var chip: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Cleared bits mark the parameters with defaults that were read (text: 1, chip: 2)
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("text", "text", reader).message
          } else {
            text = value
          }
          // Cleared on every occurrence, null or not, since a null already makes the read fail
          // below.
          mask = mask and 1.inv()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("chip", "chip", reader).message
          } else {
            chip = value
          }
          mask = mask and 2.inv()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // A key not listed in options is dropped along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (set.isNotEmpty()) {
        throw JsonDataException(set.joinToString("\n"));
    }
    // -4 is -1 with bits 1 and 2 cleared, so both keys were seen and neither cast can fail. If
    // only chip was present, mask is -3: bit 1 is still set, so text takes its default while chip
    // is kept.
    val result = if (mask == -4) {
        TimeEntryDetailCellOffOutput(
            text = text as String,
            chip = chip as String
        )
    } else {
        // With no field keys at all, mask stays -1 and both fields take their defaults, since this
        // type has no required key.
        TimeEntryDetailCellOffOutput(
            text = if ((mask and 1) != 0) "" else text as String,
            chip = if ((mask and 2) != 0) "" else chip as String
        )
    }
    // Only bookkeeping keys that were present overwrite the object's properties.
    return result.apply {
        type?.let { __type = it }
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
    }
  }

  public override fun toJson(writer: JsonWriter, value: TimeEntryDetailCellOffOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("chip")
    stringAdapter.toJson(writer, value.chip)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TimeEntryDetailCellOffOutput)"
}
