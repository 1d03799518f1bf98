/*
 * Moshi adapter for the page object. fromJson reads a "list" array, passing each element to the
 * adapter Moshi supplies for MissionPreApplicationCheckListCertificateAddOutput, plus the optional
 * __type, objectId and className strings. Problems found during the single pass are thrown
 * together before the object is built, and toJson names the four properties back in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class MissionPreApplicationCheckListCertificateAddPageOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MissionPreApplicationCheckListCertificateAddPageOutput>() {
  /**
   * Positions here are the numbers selectName returns and the when below switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "__type", "objectId",
      "className")

  /**
   * Built once; a JsonDataException raised by the element adapter propagates out of fromJson at
   * once instead of joining the collected set.
   */
  private val listAdapter: JsonAdapter<List<MissionPreApplicationCheckListCertificateAddOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MissionPreApplicationCheckListCertificateAddOutput::class.java), emptySet(), "list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): MissionPreApplicationCheckListCertificateAddPageOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    var list: List<MissionPreApplicationCheckListCertificateAddOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Set when "list" is present but null, so the later missing check does not add a second
    // message for it.
    var listNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = listAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("list", "list", reader).message
            listNull = true
          } else {
            list = value
          }
        }
        // The "__type" value is kept in a local named type and later applied through result.type.
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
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
          // Discards the unknown key and its entire value, nested structures included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: {} gives one missing-property message for list, while {"list":null} gives one
    // unexpected-null message instead.
    if (!listNull && list == null) {
      errors = errors + JsonErrors.missingProperty("list", "list", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // list!! cannot fail here, since a null or absent list has already thrown above.
    val result = MissionPreApplicationCheckListCertificateAddPageOutput(
        list = list!!
    )
    // Optional values replace the object's defaults only when the JSON supplied a non-null value.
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

  override fun toJson(writer: JsonWriter,
      value: MissionPreApplicationCheckListCertificateAddPageOutput?) {
    // Null is refused; use nullSafe() for nullable output.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MissionPreApplicationCheckListCertificateAddPageOutput").append(')') }
}
