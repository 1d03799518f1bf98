/*
 * Converts WorkerMyMissionPageSectionOutput to and from JSON with Moshi. Keys are matched by
 * index, and explicit nulls are gathered and thrown as one JsonDataException. A bit mask tracks
 * which constructor keys appeared, and the base-class fields are assigned after construction.
 */
package com.soldania.feature.network.data.model.mission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerMyMissionPageSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerMyMissionPageSectionOutput>() {
  /**
   * Positions 0 and 1 map to constructor parameters; positions 2 to 4 are base-class fields that
   * the mask does not track.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent", "__type", "objectId",
      "className")

  /**
   * Shared by sectionTitle and the three base-class string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")

  private val sectionContentAdapter:
      JsonAdapter<List<WorkerMyMissionPageMissionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerMyMissionPageMissionOutput::class.java),
      emptySet(), "sectionContent")

  override fun fromJson(reader: JsonReader): WorkerMyMissionPageSectionOutput? {
    // Null values are collected and reported together once the object is read.
    var errors: Set<String?> = emptySet()
    var sectionTitle: String? = null
    var sectionContent: List<WorkerMyMissionPageMissionOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Starts with every bit set; bit 0 clears on sectionTitle and bit 1 on sectionContent, whether
    // or not the value was null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // unknown fields in the payload are tolerated.
          reader.skipValue()
        }
        0 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("sectionTitle", "sectionTitle", reader).message
          } else {
            sectionTitle = result
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          val result = sectionContentAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = result
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = result
          }
        }
        3 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        4 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = result
          }
        }
      }
    }
    reader.endObject()
    // Getting past this check means no recognised key carried null.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // With both bits cleared the mask is 0xfffffffc, so both keys were read with non-null values.
    // Example: {"sectionTitle":"A"} leaves 0xfffffffd and builds a section titled A with an empty
    // sectionContent, while an empty object leaves -1 and yields the title "".
    if (mask == 0xfffffffc.toInt()) {
      // All parameters present, call the primary constructor
        val instance = WorkerMyMissionPageSectionOutput(sectionTitle!!, sectionContent!!)
        // Each is set only when present, so an absent key keeps whatever value the base class
        // starts with.
        if (__type != null) instance.type = __type
        if (objectId != null) instance.objectId = objectId
        if (className != null) instance.className = className
        return instance
    } else {
      // Some parameters were absent, use the default values for those
      val instance = WorkerMyMissionPageSectionOutput(
          sectionTitle = sectionTitle ?: "",
          sectionContent = sectionContent ?: emptyList()
      )
      if (__type != null) instance.type = __type
      if (objectId != null) instance.objectId = objectId
      if (className != null) instance.className = className
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerMyMissionPageSectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including the three base-class fields, in the same order as the
    // options list.
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerMyMissionPageSectionOutput"})"
}
