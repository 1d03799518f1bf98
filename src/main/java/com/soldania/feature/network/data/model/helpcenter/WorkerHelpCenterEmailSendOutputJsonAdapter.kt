/*
 * Converts JSON objects to WorkerHelpCenterEmailSendOutput and back with Moshi. There are no
 * defaults, so fromJson treats hours and slaInHours as required. After reading the object it
 * reports each one that was absent, adds those reports to any null-value errors, and throws a
 * single JsonDataException listing them all. It then calls the constructor directly and copies the
 * inherited __type, objectId and className onto the result when their keys were present.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [WorkerHelpCenterEmailSendOutput].
 */
class WorkerHelpCenterEmailSendOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterEmailSendOutput>() {
  /**
   * The position of each name in this list is the branch number selectName returns. An unlisted
   * key returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hours", "slaInHours",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hours")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "slaInHours")

  override fun fromJson(reader: JsonReader): WorkerHelpCenterEmailSendOutput {
    var errors: Set<String?> = emptySet()
    var hours: String? = null
    // This is nullable so that an absent key can be told apart from a real value of 0.
    var slaInHours: Int? = null
    var iziCoreNetworkObjectJsonString: String? = null
    var iziCoreNetworkObjectObjectId: String? = null
    var iziCoreNetworkObjectClassName: String? = null
    // Set when a null value was already reported, so it is not reported as missing too
    var hoursSetToNull = false
    var slaInHoursSetToNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier non-null value. The last non-null value read wins.
      when (reader.selectName(options)) {
        0 -> {
          // hours
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("hours", "hours", reader).message
            hoursSetToNull = true
          } else {
            hours = value
          }
        }
        1 -> {
          // slaInHours
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("slaInHours", "slaInHours", reader).message
            slaInHoursSetToNull = true
          } else {
            slaInHours = value
          }
        }
        2 -> {
          // __type
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            iziCoreNetworkObjectJsonString = value
          }
        }
        3 -> {
          // objectId
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            iziCoreNetworkObjectObjectId = value
          }
        }
        4 -> {
          // className
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            iziCoreNetworkObjectClassName = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"hours": null} adds an unexpected-null error for hours and, because slaInHours
    // never appeared, a missing-property error for it, giving a two-line message. The flag stops
    // hours from also being reported as missing.
    if (!hoursSetToNull && hours == null) {
      errors = errors + Util.missingProperty("hours", "hours", reader).message
    }
    if (slaInHours == null && !slaInHoursSetToNull) {
      errors = errors + Util.missingProperty("slaInHours", "slaInHours", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // These casts hold because any null or absent required field has already caused a throw above.
    return WorkerHelpCenterEmailSendOutput(
      hours = hours as String,
      slaInHours = slaInHours as Int
    ).apply {
      if (iziCoreNetworkObjectJsonString != null) __type = iziCoreNetworkObjectJsonString!!
      if (iziCoreNetworkObjectObjectId != null) objectId = iziCoreNetworkObjectObjectId!!
      if (iziCoreNetworkObjectClassName != null) className = iziCoreNetworkObjectClassName!!
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerHelpCenterEmailSendOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes both required fields and then the three inherited ones, always in this order.
    writer.beginObject()
    writer.name("hours")
    stringAdapter.toJson(writer, value.hours)
    writer.name("slaInHours")
    intAdapter.toJson(writer, value.slaInHours)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterEmailSendOutput)"
}
