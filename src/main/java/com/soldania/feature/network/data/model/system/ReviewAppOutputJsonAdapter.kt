/*
 * Converts ReviewAppOutput to and from JSON with Moshi, matching keys through a fixed options
 * table and passing values to shared String and Boolean adapters. fromJson reads every key of one
 * object and collects each null or missing-field message into a set. It throws them together as
 * one JsonDataException only after endObject, so a caller sees every problem at once. On success
 * it builds the data class and then copies the inherited __type and className values onto it.
 * toJson rejects a null root value and writes all seven keys in a fixed order.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModelFactory
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class ReviewAppOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewAppOutput>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0 to 6 in fromJson
   * depend on this exact order; adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "objectId",
      "name",
      "endpoint",
      "countryCode",
      "wafEnabled",
      "__type",
      "className"
      )

  /**
   * One String adapter is reused for every string key, not only objectId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "objectId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "wafEnabled")

  override fun fromJson(reader: JsonReader): ReviewAppOutput {
    var objectId: String? = null
    var name: String? = null
    var endpoint: String? = null
    var countryCode: String? = null
    // This starts as false rather than null, so an absent wafEnabled key yields false, matching
    // the constructor default.
    var wafEnabled: Boolean = false
    var type: String? = null
    var className: String? = null
    // Every null or missing property is collected and reported together once the object is read
    var syntheticErrorsArray: kotlin.collections.Set<String?> = setOf()
    // These flags mark a key that was present but null, so the later missing-property checks do
    // not add a second message for the same key.
    var hadName = false
    var hadEndpoint = false
    var hadCountryCode = false
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped, both its name and its value, so extra fields from the
          // server do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A null objectId is reported, but an absent one is not, because objectId falls back to an
        // empty string when the object is built.
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        // If name appears twice, the later value overwrites the earlier one, but a message added
        // for an earlier null stays in the set and still causes the throw.
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("name", "name", reader).message
            hadName = true
          }
        }
        2 -> {
          endpoint = stringAdapter.fromJson(reader)
          if (endpoint == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("endpoint", "endpoint", reader).message
            hadEndpoint = true
          }
        }
        3 -> {
          countryCode = stringAdapter.fromJson(reader)
          if (countryCode == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("countryCode", "countryCode", reader).message
            hadCountryCode = true
          }
        }
        4 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("wafEnabled", "wafEnabled", reader).message
          } else {
            wafEnabled = value
          }
        }
        // __type and className are not constructor parameters, so their values are held here and
        // applied to the built object afterwards.
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    // Only name, endpoint and countryCode are required. Example: for {"name":null} the set holds
    // the unexpected-null message for name plus missing-property messages for endpoint and
    // countryCode, and the exception joins these three with newlines.
    if ((!hadName) && (name == null)) {
      syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.missingProperty("name", "name", reader).message
    }
    if ((!hadEndpoint) && (endpoint == null)) {
      syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.missingProperty("endpoint", "endpoint", reader).message
    }
    if ((!hadCountryCode) && (countryCode == null)) {
      syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.missingProperty("countryCode", "countryCode", reader).message
    }
    if (syntheticErrorsArray.isNotEmpty()) {
      throw JsonDataException(syntheticErrorsArray.joinToString(separator = "\n"))
    }
    // The !! assertions cannot fail here, because each required value is either non-null or has
    // already added a message that made the method throw above.
    val result = ReviewAppOutput(
      objectId = objectId ?: "",
      name = name!!,
      endpoint = endpoint!!,
      countryCode = countryCode!!,
      wafEnabled = wafEnabled
    ).apply {
      // Only non-null values replace the inherited properties; otherwise the inherited values are
      // left untouched.
      if (type != null) this.type = type
      if (className != null) this.className = className
    }
    return result
  }

  /**
   * A null root value is rejected instead of being written as JSON null; nullable use needs the
   * nullSafe wrapper that the message names.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewAppOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written in a fixed order, with no skipping of default values, including the
    // inherited __type and className.
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("endpoint")
    stringAdapter.toJson(writer, value_.endpoint)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("wafEnabled")
    booleanAdapter.toJson(writer, value_.wafEnabled)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only an initial size; the text is always
   * GeneratedJsonAdapter(ReviewAppOutput).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReviewAppOutput").append(')')
    }
}
