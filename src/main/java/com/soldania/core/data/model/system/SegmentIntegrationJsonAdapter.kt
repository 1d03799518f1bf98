/*
 * Converts SegmentIntegration to and from a JSON object with five string properties, using one
 * shared String adapter for every value. fromJson matches each key against options, keeps the
 * value of known keys and skips unknown ones. It collects every problem before deciding whether to
 * fail, then throws one JsonDataException listing them all. toJson writes the five properties in
 * the same fixed order.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentIntegrationJsonAdapter(moshi: Moshi) :
  JsonAdapter<SegmentIntegration>() {
  /**
   * Index order here decides the when branches in fromJson, so "name" selects 0 and "category"
   * selects 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "creationName", "description",
      "website", "category")

  /**
   * The Moshi instance is used only to obtain this String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): SegmentIntegration {
    // Every unexpected null and missing property is collected before failing
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var name: String? = null
    var creationName: String? = null
    var description: String? = null
    var website: String? = null
    var category: String? = null
    // A _set flag marks a property that appeared with a JSON null, so the missing-property checks
    // below do not report it a second time.
    var name_set: Boolean = false
    var creationName_set: Boolean = false
    var description_set: Boolean = false
    var website_set: Boolean = false
    var category_set: Boolean = false
    while (reader.hasNext()) {
      // selectName gives the index of a matching option, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its value must be consumed, or the reader would be left inside the
          // unknown value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val non_null_name = stringAdapter.fromJson(reader)
          if(non_null_name == null) {
            // The null is recorded instead of thrown, so parsing goes on; for example, {"name":
            // null} with four valid fields ends in exactly one error about name.
            errors = errors + Util.unexpectedNull("name", "name", reader).message
            name_set = true
          }
          else {
            // If a key repeats with non-null values, the later value overwrites the earlier one.
            name = non_null_name
          }
        }
        1 -> {
          val non_null_creationName = stringAdapter.fromJson(reader)
          if(non_null_creationName == null) {
            errors = errors + Util.unexpectedNull("creationName", "creationName", reader).message
            creationName_set = true
          }
          else {
            creationName = non_null_creationName
          }
        }
        2 -> {
          val non_null_description = stringAdapter.fromJson(reader)
          if(non_null_description == null) {
            errors = errors + Util.unexpectedNull("description", "description", reader).message
            description_set = true
          }
          else {
            description = non_null_description
          }
        }
        3 -> {
          val non_null_website = stringAdapter.fromJson(reader)
          if(non_null_website == null) {
            errors = errors + Util.unexpectedNull("website", "website", reader).message
            website_set = true
          }
          else {
            website = non_null_website
          }
        }
        4 -> {
          val non_null_category = stringAdapter.fromJson(reader)
          if(non_null_category == null) {
            errors = errors + Util.unexpectedNull("category", "category", reader).message
            category_set = true
          }
          else {
            category = non_null_category
          }
        }
      }
    }
    reader.endObject()
    // A property is missing only when it never appeared at all; for {"name":"x"} alone, this check
    // and the three after it each add one message.
    if (name == null && !name_set) {
      errors = errors + Util.missingProperty("name",
          "name", reader).message
    }
    if (creationName == null && !creationName_set) {
      errors = errors + Util.missingProperty("creationName",
          "creationName", reader).message
    }
    if (description == null && !description_set) {
      errors = errors + Util.missingProperty("description",
          "description", reader).message
    }
    if (website == null && !website_set) {
      errors = errors + Util.missingProperty("website",
          "website", reader).message
    }
    if (category == null && !category_set) {
      errors = errors + Util.missingProperty("category",
          "category", reader).message
    }
    // For one null and one missing property, the message holds two lines joined by a newline.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // These assertions hold, because any property still null has already added an error and caused
    // the throw above.
    return SegmentIntegration(name!!, creationName!!,
        description!!, website!!, category!!)
  }

  override fun toJson(writer: JsonWriter, value: SegmentIntegration?) {
    // A null value is rejected with this exception rather than written as JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five properties are always written, in the same order as options.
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

  override fun toString(): String {
    return "GeneratedJsonAdapter(SegmentIntegration)"
  }
}
