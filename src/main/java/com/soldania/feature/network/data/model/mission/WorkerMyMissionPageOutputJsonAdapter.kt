/*
 * Converts WorkerMyMissionPageOutput to and from JSON with Moshi. fromJson reads the object key by
 * key and collects every explicit null into an error set, then throws once after the object
 * closes. It builds the instance from the two constructor fields and copies __type, objectId and
 * className onto it afterwards. toJson always writes all five keys in a fixed order.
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

class WorkerMyMissionPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerMyMissionPageOutput>() {
  /**
   * Each name's index in this list is the number selectName returns, so the when branches below
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasHistoryShift", "sections", "__type", "objectId",
      "className")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasHistoryShift")

  private val sectionsAdapter: JsonAdapter<List<WorkerMyMissionPageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerMyMissionPageSectionOutput::class.java),
      emptySet(), "sections")

  /**
   * One String adapter serves __type, objectId and className; the last argument is only a field
   * name Moshi uses in its messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

  override fun fromJson(reader: JsonReader): WorkerMyMissionPageOutput? {
    // Null values are collected and reported together once the object is read.
    var errors: Set<String?> = emptySet()
    var hasHistoryShift: Boolean? = null
    var sections: List<WorkerMyMissionPageSectionOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Bit 0 is cleared when the hasHistoryShift key is seen and bit 1 when sections is seen;
    // starting at -1 keeps every bit set until then. A bit is cleared even when its value is null,
    // but that case throws below before the mask is checked.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("hasHistoryShift", "hasHistoryShift", reader).message
          } else {
            hasHistoryShift = result
          }
          // A repeated key clears the same bit again, and its later non-null value overwrites the
          // earlier one.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          val result = sectionsAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("sections", "sections", reader).message
          } else {
            sections = result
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
    // The throw waits until after endObject, so a single message lists every null key, joined by
    // newlines.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read, and the error check
    // above ensures their values are non-null, so the !! cannot fail. Example: JSON with only
    // sections leaves the mask at 0xfffffffd and takes the default branch with hasHistoryShift
    // false.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters present, call the primary constructor
        val instance = WorkerMyMissionPageOutput(hasHistoryShift!!, sections!!)
        // These three are not constructor parameters, so they are assigned after construction and
        // left untouched when their keys are absent.
        if (__type != null) instance.type = __type
        if (objectId != null) instance.objectId = objectId
        if (className != null) instance.className = className
        return instance
    } else {
      // Some parameters were absent, use the default values for those
      val instance = WorkerMyMissionPageOutput(
          hasHistoryShift = hasHistoryShift ?: false,
          sections = sections ?: emptyList()
      )
      if (__type != null) instance.type = __type
      if (objectId != null) instance.objectId = objectId
      if (className != null) instance.className = className
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerMyMissionPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasHistoryShift")
    booleanAdapter.toJson(writer, value.hasHistoryShift)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerMyMissionPageOutput"})"
}
