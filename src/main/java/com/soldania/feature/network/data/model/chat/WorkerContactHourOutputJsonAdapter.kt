/*
 * Reads and writes WorkerContactHourOutput as a JSON object with the keys status, title, subtitle,
 * __type, objectId and className, all handled by one shared nullable String adapter. fromJson
 * reads the object in one pass and collects null and missing-field errors, throwing them together.
 * mask0 records which of the two defaulted fields, title and subtitle, were present, and a when
 * over it chooses one of four constructor calls. The three optional keys are assigned after
 * construction, and toJson writes all six keys in a fixed order.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

public class WorkerContactHourOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerContactHourOutput>() {
  /**
   * selectName returns the position in this list, 0 for status through 5 for className, matching
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "title", "subtitle",
      "__type", "objectId", "className")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): WorkerContactHourOutput {
    var status: String? = null
    // Distinguishes an explicit null status from an absent one, so only one error is recorded for
    // that key.
    var statusWasNull = false
    var title: String? = null
    var subtitle: String? = null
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
            errors += EventModel.unexpectedNull("status", "status", reader).message
            statusWasNull = true
          } else {
            status = result
          }
        }
        1 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("title", "title", reader).message
          } else {
            title = result
          }
          // Bit 1 marks title as read: -1 and 0xfffffffd gives -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("subtitle", "subtitle", reader).message
          } else {
            subtitle = result
          }
          // Bit 2 marks subtitle as read: -1 and 0xfffffffb gives -5, and with title also read the
          // result is -7.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        4 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        5 -> {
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
    // status is the only field without a default, so its absence is an error.
    if (!statusWasNull && status == null) {
      errors += EventModel.missingProperty("status", "status", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // For example, JSON with status and title but no subtitle ends with mask0 at -3, so title is
    // passed and subtitle keeps its default empty string; with neither key, mask0 stays -1 and
    // falls to else.
    val result = when (mask0) {
      -7 -> WorkerContactHourOutput(
        status = status!!,
        title = title!!,
        subtitle = subtitle!!
      )
      -3 -> WorkerContactHourOutput(
        status = status!!,
        title = title!!
      )
      -5 -> WorkerContactHourOutput(
        status = status!!,
        subtitle = subtitle!!
      )
      else -> WorkerContactHourOutput(
        status = status!!
      )
    }
    // Each of these is set after construction and only when its key had a value.
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: WorkerContactHourOutput?) {
    // Null input throws rather than writing a JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("__type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("WorkerContactHourOutput").append(')') }
}
