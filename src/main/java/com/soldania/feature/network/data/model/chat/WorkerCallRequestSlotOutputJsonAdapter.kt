/*
 * Reads and writes WorkerCallRequestSlotOutput as a JSON object with the keys label, range,
 * __type, objectId and className. fromJson reads every key in one pass, gathers null and
 * missing-field errors, and throws them together. It then builds the object with or without label
 * depending on mask0 and finally assigns the three optional string keys. toJson emits all five
 * keys in a fixed order through the string and TimeRangeOutput delegates.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.TimeRangeOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

public class WorkerCallRequestSlotOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerCallRequestSlotOutput>() {
  /**
   * The index order must match the when branches below: 0 label, 1 range, 2 __type, 3 objectId, 4
   * className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "range",
      "__type", "objectId", "className")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableTimeRangeOutputAdapter: JsonAdapter<TimeRangeOutput?> =
      moshi.adapter(TimeRangeOutput::class.java, emptySet(), "range")

  public override fun fromJson(reader: JsonReader): WorkerCallRequestSlotOutput {
    var label: String? = null
    var range: TimeRangeOutput? = null
    // Separates an explicit null range from an absent one, so exactly one error is recorded for
    // that key.
    var rangeWasNull = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    // A cleared bit means the parameter was read; a set bit takes the constructor default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("label", "label", reader).message
          } else {
            label = result
          }
          // Bit 0 stands for label: once the key is seen, mask0 goes from -1 to -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val result = nullableTimeRangeOutputAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("range", "range", reader).message
            rangeWasNull = true
          } else {
            range = result
          }
        }
        2 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        3 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        4 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = result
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
    // range has no default, so a key that never appeared is an error; label may be absent.
    if (!rangeWasNull && range == null) {
      errors += EventModel.missingProperty("range", "range", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // For example, {"range":{...}} alone leaves mask0 at -1, so the else branch runs and label
    // takes its default empty string.
    val result = if (mask0 == -2) {
      WorkerCallRequestSlotOutput(
        label = label!!,
        range = range!!
      )
    } else {
      WorkerCallRequestSlotOutput(
        range = range!!
      )
    }
    // These are applied after construction and only when present, so absent keys leave those
    // properties as the new object set them.
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: WorkerCallRequestSlotOutput?) {
    // Null input throws instead of writing a JSON null; wrapping the adapter with nullSafe()
    // handles that case.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("range")
    nullableTimeRangeOutputAdapter.toJson(writer, value.range)
    writer.name("__type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * The capacity of 50 covers the 49-character text built here.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("WorkerCallRequestSlotOutput").append(')') }
}
