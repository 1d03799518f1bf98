/*
 * Converts WorkerProfileOutput to and from JSON, passing the nested worker object to the
 * WorkerOutput adapter that Moshi supplies. fromJson requires the worker key and reports an
 * explicit null separately from an absent key. Every collected message is thrown together once the
 * object is closed. The three base-object keys are copied onto the result only when they were
 * present.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerProfileOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerProfileOutput>() {
  /**
   * Branch numbers in fromJson follow this order: worker is 0, then __type, objectId and
   * className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("worker", "__type", "objectId",
      "className")

  /**
   * An exception thrown while reading the nested worker leaves fromJson at once, before any
   * messages gathered here are thrown.
   */
  private val workerAdapter: JsonAdapter<WorkerOutput> =
      moshi.adapter<WorkerOutput>(WorkerOutput::class.java, emptySet(), "worker")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__type")

  override fun fromJson(reader: JsonReader): WorkerProfileOutput {
    // Read errors are collected and reported together once the object has been read.
    var errors: Set<String?> = emptySet()
    var worker: WorkerOutput? = null
    // Separates "worker": null from a missing key, so each case yields exactly one message.
    var workerSetToNull = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = workerAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("worker", "worker", reader).message
            workerSetToNull = true
          } else {
            worker = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    // For example, {} leaves worker null with the flag still false, so a missing-property message
    // is added and then thrown.
    if (!workerSetToNull && worker == null) {
      errors += Util.missingProperty("worker", "worker", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // worker!! is reached only when there are no errors, which rules out both a null worker and a
    // missing one.
    return WorkerProfileOutput(
      worker = worker!!,
    ).also {
      if (type != null) it.type = type
      if (objectId != null) it.objectId = objectId
      if (className != null) it.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerProfileOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("worker")
    workerAdapter.toJson(writer, value.worker)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WorkerProfileOutput").append(')') }
}
