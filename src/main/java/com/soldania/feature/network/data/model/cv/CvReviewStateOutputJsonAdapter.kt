/*
 * Converts between JSON objects and CvReviewStateOutput. fromJson reads the object's keys once,
 * matching each against options by index. It collects every null-value or missing-key error, then
 * throws them all together before building the object. After that it copies __type, objectId and
 * className onto the new instance only when they were read. toJson writes all four keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.cv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class CvReviewStateOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CvReviewStateOutput>() {
  /**
   * The order here sets the branch numbers in fromJson: 0 is status, 1 __type, 2 objectId and 3
   * className, and any other key selects -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "__type", "objectId",
      "className")

  /**
   * This single String adapter reads and writes all four keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): CvReviewStateOutput {
    var status: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Errors are gathered rather than thrown at once, so one exception can report every bad key.
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    var statusSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("status", "status", reader).message
            // Marking status as seen after a null keeps the later missing-key check from adding a
            // second error for the same key.
            statusSet = true
          } else {
            status = _result
          }
        }
        1 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = _result
          }
        }
        2 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _result
          }
        }
        3 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = _result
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
    // This is reached only when the key never appeared, since a status that was present but null
    // was already reported in branch 0.
    if (!statusSet && status == null) {
      _errors += Util.missingProperty("status", "status", reader).message
    }
    if (_errors.isNotEmpty()) {
      throw JsonDataException(_errors.joinToString(separator = "\n"))
    }
    // status cannot be null here, because every path that leaves it null adds an error and throws
    // above.
    return CvReviewStateOutput(
        status!!
    ).apply {
      // A base field that is absent from the JSON keeps the value the new instance starts with.
      if (__type != null) {
        this.type  = __type
      }
      if (objectId != null) {
        this.objectId  = objectId
      }
      if (className != null) {
        this.className  = className
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: CvReviewStateOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JalveVexStateOutput)"
}
