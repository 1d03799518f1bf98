/*
 * Converts DelayListCellOutput to and from JSON with Moshi. fromJson matches each key against a
 * fixed option list and reads every value through a String adapter. It gathers all problems into
 * one set and throws them together, then builds the object and copies __type, objectId and
 * className onto it. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class DelayListCellOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DelayListCellOutput>() {

  override fun toString(): String = "GeneratedJsonAdapter(DelayListCellOutput)"

  /**
   * This order sets the indices selectName returns in fromJson: 0 title, 1 subtitle, 2 __type, 3
   * objectId, 4 className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "__type",
      "objectId",
      "className")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subtitle")

  override fun fromJson(reader: JsonReader): DelayListCellOutput {
    var title: String? = null
    // Marks that title was present but null, so the end check does not add a second,
    // missing-property error for the same key.
    var titleIsNull = false
    var subtitle: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Error messages are collected while reading and thrown together at the end
    var errors: Set<String?> = emptySet()
    // Constructor parameters that were not read keep their default values
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("title", "title", reader).message
            titleIsNull = true
            title
          }
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader)
          // Clearing bit 1 records that subtitle was given, even as null, and selects the
          // constructor call that passes it.
          mask = -3
        }
        2 -> {
          type = titleAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("__type", "__type", reader).message
            type
          }
        }
        3 -> {
          objectId = titleAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("objectId", "objectId", reader).message
            objectId
          }
        }
        4 -> {
          className = titleAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("className", "className", reader).message
            className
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
    // A title absent from the JSON is reported here; for example, {"subtitle":"x"} yields only
    // this missing-property error.
    if (!titleIsNull && title == null) {
      errors += missingProperty("title", "title", reader).message
    }
    // Because errors is a set, identical messages are kept once; all others are joined with
    // newlines into one exception.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // For {"title":"A"} mask stays -1 and subtitle takes its default; for
    // {"title":"A","subtitle":null} mask is -3 and null is passed explicitly, which gives an equal
    // object.
    val result = if (mask == -3) {
      DelayListCellOutput(
        title = title!!,
        subtitle = subtitle
      )
    } else {
      DelayListCellOutput(
        title = title!!
      )
    }.apply {
      // Only non-null values are copied, so keys missing from the JSON leave these properties as
      // the new object holds them.
      type?.let { this.type = it }
      objectId?.let { this.objectId = it }
      className?.let { this.className = it }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DelayListCellOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null values also go through the adapters; whether a null key appears in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("__type")
    titleAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    titleAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    titleAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
