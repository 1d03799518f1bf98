/*
 * Converts JobOfferDetailRelevancyOutput to and from JSON with Moshi. fromJson reads each key once
 * and gathers every problem into one set. Only after the object is closed does it either throw a
 * single JsonDataException or build the model. flow and status go to the constructor, while
 * __type, objectId and className are assigned on the built object. toJson writes all five names in
 * a fixed order, using one String adapter for every field.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JobOfferDetailRelevancyOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobOfferDetailRelevancyOutput>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches must keep
   * this order: flow is 0 and className is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "status", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "flow")

  override fun fromJson(reader: JsonReader): JobOfferDetailRelevancyOutput {
    var flow: String? = null
    var status: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Errors are collected instead of thrown at once, so one payload reports every null and
    // missing field together; identical messages collapse because this is a set.
    var error_ = setOf<String?>()
    var flowSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("flow", "flow", reader).message
          } else {
            flow = value
          }
          // Marked as seen even when the value is null, so an explicit null gives only the
          // unexpected-null message and not a missing-property one as well.
          flowSet = true
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("status", "status", reader).message
          } else {
            status = value
          }
          statusSet = true
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            error_ += unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown keys give -1; the name and its whole value, nested objects included, are
          // skipped so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Check if required properties were set
    if (!flowSet) {
      error_ += missingProperty("flow", "flow", reader).message
    }
    if (!statusSet) {
      error_ += missingProperty("status", "status", reader).message
    }
    // Example: {"status":"open"} leaves flowSet false, so the set holds one missing-property
    // message for flow and this throws.
    if (error_.isNotEmpty()) {
        throw JsonDataException(error_.joinToString(separator="\n"))
    }
    // Reached only when both flags are set and neither value was null, so the two non-null
    // assertions cannot fail.
    return JobOfferDetailRelevancyOutput(
        flow = flow!!,
        status = status!!
    ).apply {
      // Inherited properties are overwritten only when the JSON supplied them; otherwise they keep
      // what construction gave them.
      if (type != null) this@apply.__type = type
      if (objectId != null) this@apply.objectId = objectId
      if (className != null) this@apply.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: JobOfferDetailRelevancyOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferDetailRelevancyOutput)"
}
