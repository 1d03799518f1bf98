/*
 * Reads and writes WorkerPreCreateOutput as a JSON object with four string keys. fromJson collects
 * unexpected nulls as messages and throws them together after the object is closed. Otherwise it
 * builds an instance with the no-argument constructor and copies in only the keys that were
 * present, so absent keys keep the object's initial values. No key is required, so {} yields a
 * bare instance.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerPreCreateOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerPreCreateOutput>() {
  /**
   * Positions 0 to 3 in this list are the branch numbers in fromJson, so reordering the names
   * changes which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__type", "objectId", "className", "action")

  /**
   * One non-null String adapter serves all four keys, so a JSON null for any of them becomes an
   * error rather than a null field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__type")

  override fun fromJson(reader: JsonReader): WorkerPreCreateOutput {
    // Read errors are collected and reported together once the object has been read.
    var errors: Set<String?> = emptySet()
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("action", "action", reader).message
          } else {
            action = value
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
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // No bit mask or reflective constructor is needed because WorkerPreCreateOutput is built with
    // no arguments. Each field is a mutable property assigned after creation, and only when its
    // key was read.
    return WorkerPreCreateOutput().also {
      if (type != null) it.type = type
      if (objectId != null) it.objectId = objectId
      if (className != null) it.className = className
      if (action != null) it.action = action
    }
  }

  /**
   * Always writes all four keys, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreCreateOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WorkerPreCreateOutput").append(')')
  }
}
