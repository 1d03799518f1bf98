/*
 * Converts WorkerApplicationRelevancyLocationOutput to and from JSON with Moshi. Unlike the
 * section and page adapters it keeps no bit mask, because both constructor arguments are required
 * and have no defaults. fromJson reads keys in any order into locals and reports null values and
 * an absent city or status together in one JsonDataException. It then builds the object from both
 * strings and sets __type, objectId and className when they were present. toJson emits the five
 * keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class WorkerApplicationRelevancyLocationOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerApplicationRelevancyLocationOutput>() {
  /**
   * The index order here is what the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "status",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerApplicationRelevancyLocationOutput)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyLocationOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    var city:
        String? = null
    // With {"city": null, "status": "s"}, one unexpected-null error is recorded for city and its
    // missing-property check is skipped.
    var cityWasNull = false
    var status:
        String? = null
    var statusWasNull = false
    var type:
        String? = null
    var objectId:
        String? = null
    var className:
        String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull("city",
                "city", reader).message
            cityWasNull = true
          } else {
            city = _v
          }
        }
        1 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "status", "status", reader).message
            statusWasNull = true
          } else {
            status = _v
          }
        }
        2 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "__type", "__type", reader).message
          } else {
            type = _v
          }
        }
        3 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "objectId", "objectId", reader).message
          } else {
            objectId = _v
          }
        }
        4 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "className", "className", reader).message
          } else {
            className = _v
          }
        }
      }
    }
    reader.endObject()
    // For example, {"status": "s"} reaches here with city null and cityWasNull false, so a
    // missing-property error is added and then thrown.
    if (!cityWasNull && city == null) {
      errors += EventModel.missingProperty("city", "city", reader).message
    }
    if (!statusWasNull && status == null) {
      errors += EventModel.missingProperty("status", "status", reader).message
    }
    // All messages go into a single exception, one per line, so a payload lacking both city and
    // status reports both at once.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Both !! are reached only after the errors check has passed, which means each field was read
    // as a non-null string.
    val result = WorkerApplicationRelevancyLocationOutput(
        city = city!!,
        status = status!!
    )
    // Set only when the key appeared; an absent key leaves the inherited property untouched.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, `value`: WorkerApplicationRelevancyLocationOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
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
}
