/*
 * Maps HealthHomePageSectionOutput to and from JSON. The sectionContent list goes to a Moshi list
 * adapter for HealthHomeOutput, and the three base-class strings share one String adapter.
 * fromJson gathers JSON nulls as error messages and marks in a bit mask whether "sectionContent"
 * was seen. After the object closes, it throws a single JsonDataException if any error occurred;
 * otherwise it builds the section and copies over base fields that carried values. toJson writes
 * every field under its fixed name.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HealthHomePageSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HealthHomePageSectionOutput>() {
  /**
   * This index order (0 for sectionContent, 1 to 3 for the base fields) is what the when branches
   * in fromJson match on; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "sectionContent", 
    "__type", 
    "objectId", 
    "className")

  /**
   * Each list element is read and written by the adapter Moshi resolves for HealthHomeOutput.
   */
  private val sectionContentAdapter: JsonAdapter<List<HealthHomeOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HealthHomeOutput::class.java),
      emptySet(), "sectionContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): HealthHomePageSectionOutput {
    var sectionContent: List<HealthHomeOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    var mask0 = -1
    // Null values are collected and reported together once the object is read
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = sectionContentAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = value
          }
          // Clears bit 0 (mask0 becomes -2) whenever the key appears, null or not; a null is
          // caught by the error check before the mask is used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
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
    // Example: {"sectionContent":[{"type":"a"}]} sets mask0 to -2 and takes this branch with a
    // one-entry list; a body without the key keeps the default empty list.
    val result = if (mask0 == -2) {
      HealthHomePageSectionOutput(
          sectionContent = sectionContent as List<HealthHomeOutput>
      )
    } else {
      // A missing "sectionContent" keeps the constructor default
      HealthHomePageSectionOutput()
    }
    // Runs on the built instance, assigning only those base fields whose keys were present with
    // values.
    return result.also {
          if (__type != null) {
              it.__type = __type
          }
          if (objectId != null) {
              it.objectId = objectId
          }
          if (className != null) {
              it.className = className
          }
      }
  }

  override fun toJson(writer: JsonWriter, value: HealthHomePageSectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HealthHomePageSectionOutput)"
}
