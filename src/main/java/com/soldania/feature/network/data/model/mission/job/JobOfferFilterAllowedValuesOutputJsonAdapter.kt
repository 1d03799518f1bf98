/*
 * Converts JobOfferFilterAllowedValuesOutput to and from JSON. Only text is required. Reading
 * records each field and its problems in one pass, then validates after endObject so that all
 * errors are reported at once. Writing emits text followed by the three inherited properties.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JobOfferFilterAllowedValuesOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobOfferFilterAllowedValuesOutput>() {
  /**
   * Index order matters: text is 0, __type 1, objectId 2 and className 3, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): JobOfferFilterAllowedValuesOutput {
    var text: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A set of messages so that a null text and a missing field can be reported together in one
    // exception.
    var error_ = setOf<String?>()
    var textSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("text", "text", reader).message
          } else {
            text = value
          }
          // Set even on null so that a present-but-null text is reported only as unexpected null.
          textSet = true
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unrecognised keys and their complete values are consumed so that the reader stays
          // aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Check if required properties were set
    if (!textSet) {
      error_ += missingProperty("text", "text", reader).message
    }
    // Example: {"text":null} adds one unexpected-null message and, since textSet is true, no
    // missing one; the joined message is thrown.
    if (error_.isNotEmpty()) {
        throw JsonDataException(error_.joinToString(separator="\n"))
    }
    // Safe to assert because any null or absent text has already caused the throw above.
    return JobOfferFilterAllowedValuesOutput(
        text = text!!
    ).apply {
      // The local is named type because it holds the __type key; it is applied only when present.
      if (type != null) this@apply.__type = type
      if (objectId != null) this@apply.objectId = objectId
      if (className != null) this@apply.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: JobOfferFilterAllowedValuesOutput?) {
    // Null models are rejected; callers needing JSON null should use nullSafe.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferFilterAllowedValuesOutput)"
}
