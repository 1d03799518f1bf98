/*
 * Converts WorkerExperiencePageSectionOutput to and from JSON with Moshi. fromJson matches keys
 * against a fixed options list and skips any key it does not know. It gathers an error for each
 * JSON null in sectionContent, __type, objectId or className, and throws them together after the
 * object closes. It then builds the section and copies the three base-object fields onto it.
 * Unlike the page adapter it keeps no bit mask, because an absent sectionContent is replaced
 * directly with an empty list. toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class WorkerExperiencePageSectionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerExperiencePageSectionOutput>() {
  /**
   * The order of these names must match the when branch numbers, because selectName returns the
   * index of the match, or -1 if nothing matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "__type",
      "objectId", "className")

  private val sectionContentAdapter: JsonAdapter<List<WorkerExperienceOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerExperienceOutput::class.java),
      emptySet(), "sectionContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): WorkerExperiencePageSectionOutput {
    // Null values are collected and reported together once the object is read
    var errors: Set<String?> = emptySet()
    var sectionContent: List<WorkerExperienceOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here is recorded as an error rather than being turned into an empty list.
          val result = sectionContentAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = result
          }
        }
        1 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        2 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        3 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("className", "className", reader).message
          } else {
            className = result
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the whole value are skipped, so nested objects under unknown keys
          // are passed over as well.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All collected problems are reported in one exception, one message per line.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // If the key never appeared, sectionContent is still null here and the section gets an empty
    // list, the same as the constructor default.
    return WorkerExperiencePageSectionOutput(
      sectionContent = sectionContent ?: emptyList()
    ).apply {
      // These fields are assigned after construction, and only when present, because they are not
      // constructor parameters.
      if (type != null) this.type = type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value_: WorkerExperiencePageSectionOutput?) {
    if (value_ == null) {
      // toJson refuses a null value. Callers that need to write nulls must use nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value_.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerExperiencePageSectionOutput)"
}
