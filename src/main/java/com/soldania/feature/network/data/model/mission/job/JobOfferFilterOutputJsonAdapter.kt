/*
 * Converts JobOfferFilterOutput to and from JSON. Strings go through one shared adapter, while the
 * nested value and the list of allowed values each use an adapter built once in the constructor.
 * fromJson requires type and title, accepts missing or null value and allowedValues, and applies
 * the inherited properties after construction. Errors are gathered into one set and thrown
 * together once the object is closed.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JobOfferFilterOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobOfferFilterOutput>() {
  /**
   * Option indices: type 0, title 1, value 2, allowedValues 3, __type 4, objectId 5, className 6,
   * matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "value", "allowedValues", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val valueAdapter: JsonAdapter<JobOfferFilterValueOutput?> =
      moshi.adapter(JobOfferFilterValueOutput::class.java, emptySet(), "value")

  /**
   * The List element type is given through a parameterized type so that each item is decoded with
   * the JobOfferFilterAllowedValuesOutput adapter.
   */
  private val allowedValuesAdapter: JsonAdapter<List<JobOfferFilterAllowedValuesOutput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      JobOfferFilterAllowedValuesOutput::class.java), emptySet(), "allowedValues")

  override fun fromJson(reader: JsonReader): JobOfferFilterOutput {
    var type: String? = null
    var title: String? = null
    var value: JobOfferFilterValueOutput? = null
    var allowedValues: List<JobOfferFilterAllowedValuesOutput>? = null
    // Named type_ because type already holds the required filter type; it receives the __type key.
    var type_: String? = null
    var objectId: String? = null
    var className: String? = null
    var error_ = setOf<String?>()
    var typeSet = false
    var titleSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // This local value shadows the outer value variable within the branch, so the outer one
          // is assigned only in branch 2.
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("type", "type", reader).message
          } else {
            type = value
          }
          // Set even when null, so a null type is reported once as unexpected null rather than
          // also as missing.
          typeSet = true
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          titleSet = true
        }
        // No null check or seen flag: absent and explicit null both leave value as null.
        2 -> value = valueAdapter.fromJson(reader)
        // Same for the list: a missing key and a null value both give null, unlike an empty list.
        3 -> allowedValues = allowedValuesAdapter.fromJson(reader)
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("__type", "__type", reader).message
          } else {
            type_ = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown names and their values are skipped whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Check if required properties were set
    if (!typeSet) {
      error_ += missingProperty("type", "type", reader).message
    }
    if (!titleSet) {
      error_ += missingProperty("title", "title", reader).message
    }
    // Example: {"type":"city"} with no title yields one missing-property message for title, and
    // the exception carries it.
    if (error_.isNotEmpty()) {
        throw JsonDataException(error_.joinToString(separator="\n"))
    }
    // Non-null assertions hold because a null or missing type or title has already thrown.
    return JobOfferFilterOutput(
        type = type!!,
        title = title!!,
        value = value,
        allowedValues = allowedValues
    ).apply {
      if (type_ != null) this@apply.__type = type_
      if (objectId != null) this@apply.objectId = objectId
      if (className != null) this@apply.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: JobOfferFilterOutput?) {
    // Throws on a null model; nullSafe is needed to write JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.name("allowedValues")
    allowedValuesAdapter.toJson(writer, value.allowedValues)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferFilterOutput)"
}
