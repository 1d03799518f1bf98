/*
 * Converts HealthHomePageOutput to and from JSON. The sections list goes to a Moshi list adapter,
 * and this adapter handles the three base-class strings itself. fromJson collects JSON nulls as
 * errors and notes in a bit mask whether "sections" appeared. Once the object closes, it throws if
 * any error was found; otherwise it builds the page and then copies any base fields that are
 * present. toJson always writes all four names.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HealthHomePageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HealthHomePageOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "sections", 
    "__type", 
    "objectId", 
    "className")

  /**
   * Built from a parameterized List type, so each element is read and written by whatever adapter
   * Moshi resolves for HealthHomePageSectionOutput.
   */
  private val sectionsAdapter: JsonAdapter<List<HealthHomePageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HealthHomePageSectionOutput::class.java), emptySet(), "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): HealthHomePageOutput {
    var sections: List<HealthHomePageSectionOutput>? = null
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
          val value = sectionsAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("sections", "sections", reader).message
          } else {
            sections = value
          }
          // 0xfffffffe as an Int is -2, so this clears bit 0 to record that "sections" was
          // present; it happens even for a JSON null, but that case throws before the mask is
          // read.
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
    // mask0 equals -2 only when "sections" appeared; for example {"sections": []} takes this
    // branch with an empty list, while {} reaches the default, which is also empty.
    val result = if (mask0 == -2) {
      HealthHomePageOutput(
          sections = sections as List<HealthHomePageSectionOutput>
      )
    } else {
      // A missing "sections" keeps the constructor default
      HealthHomePageOutput()
    }
    // Base fields are copied only when their keys were present with non-null values, leaving the
    // base class's own values otherwise.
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

  override fun toJson(writer: JsonWriter, value: HealthHomePageOutput?) {
    // A null page is rejected; wrap the adapter with nullSafe() to allow writing null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HealthHomePageOutput)"
}
