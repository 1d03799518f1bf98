/*
 * Converts WorkerDashboardLightHeaderOutput to and from JSON with Moshi. Every field it reads is a
 * non-null string, so one stringAdapter serves all five. A JSON null for any of them is recorded
 * as an error, and all errors are thrown together after the object is consumed. Absent fields are
 * not errors: title and subtitle become empty, and __type, objectId and className are set only
 * when present.
 */
package com.soldania.feature.network.data.model.worker.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerDashboardLightHeaderOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerDashboardLightHeaderOutput>() {
  /**
   * selectName returns 0 for title through 4 for className, matching the when branches; any other
   * name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): WorkerDashboardLightHeaderOutput {
    // With {"title":null,"subtitle":null} both messages land in this set, and the thrown
    // JsonDataException lists them on two lines.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("subtitle", "subtitle", reader).message
          } else {
            subtitle = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the value even when it is a nested object or array, so unknown
          // fields of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Absent fields fall back to the constructor defaults.
    return WorkerDashboardLightHeaderOutput(
        title = title ?: "",
        subtitle = subtitle ?: ""
    ).also {
      // These are not constructor parameters, so they are assigned after construction; with no
      // such keys in the JSON the object keeps its starting values.
      if (type != null) it.__type = type
      if (objectId != null) it.objectId = objectId
      if (className != null) it.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerDashboardLightHeaderOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Names are written in a fixed order: title, subtitle, then the three base properties.
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(48) { append("GeneratedJsonAdapter(").append("WorkerDashboardLightHeaderOutput").append(')') }
}
