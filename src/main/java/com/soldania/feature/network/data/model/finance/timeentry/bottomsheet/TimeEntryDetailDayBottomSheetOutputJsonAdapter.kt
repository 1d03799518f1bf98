/*
 * Converts between JSON objects and TimeEntryDetailDayBottomSheetOutput. fromJson walks the
 * object's keys and stores each known value in a local. It gathers every null or missing-required
 * error into one set, and only after the object ends does it either throw them all together or
 * build the result. A bitmask records which defaulted constructor parameters were present, so
 * absent ones take the data class defaults. __type, objectId and className are not constructor
 * parameters: they are assigned onto the built object afterwards, and toJson writes them after the
 * three data fields.
 */
package com.soldania.feature.network.data.model.finance.timeentry.bottomsheet

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TimeEntryDetailDayBottomSheetOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimeEntryDetailDayBottomSheetOutput>() {
  /**
   * The order of these names fixes the indices matched by fromJson's when branches; selectName
   * returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "content", "__type",
      "objectId", "className")

  /**
   * One String adapter serves title, target and the three bookkeeping keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val contentAdapter: JsonAdapter<List<TimeEntryDetailCellOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TimeEntryDetailCellOutput::class.java), emptySet(), "content")

  public override fun fromJson(reader: JsonReader): TimeEntryDetailDayBottomSheetOutput {
    // Error messages are gathered here instead of thrown at once, so one JsonDataException can
    // list every bad field; because it is a set, a repeated identical message appears only once.
    var set: Set<String?> = emptySet()
    var title: String? = null
    var target: String? = null
    var content: List<TimeEntryDetailCellOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Set once a null "target" has been reported, so it is not reported as missing too
    var targetWasNull = false
    // Cleared bits mark the parameters with defaults that were read (title: 1, content: 4)
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          // The bit is cleared even when the value was null; that case is already in the error
          // set, so it never reaches construction.
          mask = mask and 1.inv()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("target", "target", reader).message
            targetWasNull = true
          } else {
            target = value
          }
        }
        2 -> {
          val value = contentAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("content", "content", reader).message
          } else {
            content = value
          }
          mask = mask and 4.inv()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            set = set + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // An unknown key is skipped together with its whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!targetWasNull && target == null) {
      set = set + EventModel.missingProperty("target", "target", reader).message
    }
    if (set.isNotEmpty()) {
        throw JsonDataException(set.joinToString("\n"));
    }
    // -6 is -1 with bits 1 and 4 cleared, meaning both title and content appeared, so every cast
    // here is on a non-null value. Otherwise each missing one takes its default: with only title
    // read, mask is -2, so title is kept and content becomes emptyList(); with only content read,
    // mask is -5 and title takes its default.
    val result = if (mask == -6) {
        TimeEntryDetailDayBottomSheetOutput(
            title = title as String,
            target = target as String,
            content = content as List<TimeEntryDetailCellOutput>
        )
    } else {
        TimeEntryDetailDayBottomSheetOutput(
            title = if ((mask and 1) != 0) "" else title as String,
            target = target as String,
            content = if ((mask and 4) != 0) emptyList() else content as List<TimeEntryDetailCellOutput>
        )
    }
    // A bookkeeping key is assigned only when it was present, so an absent key leaves that
    // property untouched.
    return result.apply {
        type?.let { __type = it }
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
    }
  }

  public override fun toJson(writer: JsonWriter, value: TimeEntryDetailDayBottomSheetOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TimeEntryDetailDayBottomSheetOutput)"
}
