/*
 * Converts WorkerDashboardLightCardOutput to and from JSON with Moshi. fromJson walks the object
 * once and matches each name to a branch by its index in the options table. It gathers null
 * violations on non-null fields and throws them together once the object is consumed. It then
 * builds the card and copies __type, objectId and className onto it when they are present. toJson
 * writes all six names in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerDashboardLightCardOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerDashboardLightCardOutput>() {
  /**
   * Positions here are the indices selectName returns to the when below: 0 for title up to 5 for
   * className, and -1 for any unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "action",
      "__type", "objectId", "className")

  /**
   * Title and action may be null, so they use the nullable adapter; subtitle and the three base
   * properties go through stringAdapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subtitle")

  override fun fromJson(reader: JsonReader): WorkerDashboardLightCardOutput {
    // A body with several bad fields reports all of them in one exception, one message per line.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var action: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // A JSON null for subtitle is an error, but an absent subtitle is not: {"title":"A"}
            // falls back to an empty subtitle.
            errors = errors + Util.unexpectedNull("subtitle", "subtitle", reader).message
          } else {
            subtitle = value
          }
        }
        2 -> action = nullableStringAdapter.fromJson(reader)
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        5 -> {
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Absent fields fall back to the constructor defaults.
    return WorkerDashboardLightCardOutput(
        title = title,
        subtitle = subtitle ?: "",
        action = action
    ).also {
      // These three are not constructor parameters, so they are set after construction; when the
      // JSON omits them the object keeps its starting values.
      if (type != null) it.__type = type
      if (objectId != null) it.objectId = objectId
      if (className != null) it.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerDashboardLightCardOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // A null title or action goes to the nullable adapter; whether its name appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkerDashboardLightCardOutput").append(')') }
}
