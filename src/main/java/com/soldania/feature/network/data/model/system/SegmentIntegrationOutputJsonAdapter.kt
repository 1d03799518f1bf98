/*
 * Parses a JSON object into a SegmentIntegrationOutput and writes one back out, with all five
 * fields required strings. fromJson reads the keys once, maps each to an index through
 * optionNames2, and reads every value with the same String adapter; unknown keys are skipped along
 * with their values. Instead of failing on the first problem, it gathers null and missing-field
 * messages into a set and throws one JsonDataException listing them line by line. The object is
 * built only when that set is empty.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for [SegmentIntegrationOutput]; collects every field error and reports them together. */
public class SegmentIntegrationOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SegmentIntegrationOutput>() {
  /**
   * Each position here matches a when branch in fromJson, from 0 for name to 4 for category, so
   * the two must change together.
   */
  private val optionNames2: JsonReader.Options = JsonReader.Options.of(
    "name",
    "creationName",
    "description",
    "website",
    "category",
  )

  /**
   * This one adapter is shared by all five fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(SegmentIntegrationOutput)"

  override fun fromJson(reader: JsonReader): SegmentIntegrationOutput {
    var errors: Set<String?> = emptySet()
    var name: String? = null
    var creationName: String? = null
    var description: String? = null
    var website: String? = null
    var category: String? = null
    // A field explicitly set to null is reported once, not again as missing
    var nameSetToNull = false
    var creationNameSetToNull = false
    var descriptionSetToNull = false
    var websiteSetToNull = false
    var categorySetToNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames2)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          // An explicit null is recorded and flagged rather than thrown, so the loop keeps reading
          // and every bad field is reported in one pass.
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("name", "name", reader).message
            nameSetToNull = true
          } else {
            name = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("creationName", "creationName", reader).message
            creationNameSetToNull = true
          } else {
            creationName = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("description", "description", reader).message
            descriptionSetToNull = true
          } else {
            description = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("website", "website", reader).message
            websiteSetToNull = true
          } else {
            website = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("category", "category", reader).message
            categorySetToNull = true
          } else {
            category = value
          }
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Example: {"name":"a","website":null} gives four messages, which are the null error for
    // website and missing errors for creationName, description and category, with website not
    // reported twice.
    if (!nameSetToNull && name == null) {
      errors = errors + EventModel.missingProperty("name", "name", reader).message
    }
    if (!creationNameSetToNull && creationName == null) {
      errors = errors + EventModel.missingProperty("creationName", "creationName", reader).message
    }
    if (!descriptionSetToNull && description == null) {
      errors = errors + EventModel.missingProperty("description", "description", reader).message
    }
    if (!websiteSetToNull && website == null) {
      errors = errors + EventModel.missingProperty("website", "website", reader).message
    }
    if (!categorySetToNull && category == null) {
      errors = errors + EventModel.missingProperty("category", "category", reader).message
    }
    // Messages are joined with newlines, so each field problem takes one line of the exception
    // text.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Every field passed the checks above, so none of these !! assertions can throw.
    return SegmentIntegrationOutput(
      name = name!!,
      creationName = creationName!!,
      description = description!!,
      website = website!!,
      category = category!!,
    )
  }

  override fun toJson(writer: JsonWriter, value: SegmentIntegrationOutput?) {
    // Writing has no error collection: a null value fails at once.
    if (value === null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("creationName")
    stringAdapter.toJson(writer, value.creationName)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("website")
    stringAdapter.toJson(writer, value.website)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.endObject()
  }
}
