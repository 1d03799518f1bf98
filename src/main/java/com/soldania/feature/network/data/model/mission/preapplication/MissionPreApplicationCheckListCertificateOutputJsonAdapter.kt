/*
 * Moshi adapter that turns a JSON object with a required "title" and optional __type, objectId and
 * className strings into MissionPreApplicationCheckListCertificateOutput and back. fromJson
 * collects every problem into one set during a single pass, throws them together as a
 * JsonDataException, and builds the object only once none remain. toJson names the same four
 * properties in the same order on every call.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class MissionPreApplicationCheckListCertificateOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MissionPreApplicationCheckListCertificateOutput>() {
  /**
   * Index order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "__type", "objectId",
      "className")

  /**
   * Shared by all four properties, since each is a string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): MissionPreApplicationCheckListCertificateOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Separates an explicit null title from an absent one, so each case produces exactly one
    // message.
    var titleNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("title", "title", reader).message
            titleNull = true
          } else {
            title = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Optional properties still reject an explicit null, though leaving them out is
            // accepted.
            errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    // Worked case: {"title":null,"objectId":null} yields two unexpected-null messages, for title
    // and objectId; {} yields only the missing title.
    if (!titleNull && title == null) {
      errors = errors + JsonErrors.missingProperty("title", "title", reader).message
    }
    // Messages are joined with newlines, so one exception reports every bad property at once.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    val result = MissionPreApplicationCheckListCertificateOutput(
        title = title!!
    )
    // Applied only when non-null, so the object keeps its own value otherwise.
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

  override fun toJson(writer: JsonWriter, value: MissionPreApplicationCheckListCertificateOutput?) {
    // Null is refused; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MissionPreApplicationCheckListCertificateOutput").append(')') }
}
