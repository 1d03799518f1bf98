/*
 * Converts between MissionDetailTimeSectionOutput and JSON with Moshi, handing the nested data
 * object to the MissionDetailTimeOutput adapter obtained from the same Moshi instance. fromJson
 * reads the keys in one pass, collects every error into one set and throws them together as one
 * JsonDataException; data is the only key whose absence is an error. Title is the only parameter
 * with a default, so a one-bit mask chooses between two direct constructor calls, with no
 * reflection. __type, objectId and className are then assigned on the built object when present.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

/**
 * JSON-Adapter for [MissionDetailTimeSectionOutput]
 */
class MissionDetailTimeSectionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MissionDetailTimeSectionOutput>() {

  /**
   * The indices selectName returns follow this key order and drive the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "data",
      "__type",
      "objectId",
      "className")

  /**
   * Shared by title and the three keys __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val dataAdapter: JsonAdapter<MissionDetailTimeOutput> =
      moshi.adapter(MissionDetailTimeOutput::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): MissionDetailTimeSectionOutput {
    var title: String? = null
    var data: MissionDetailTimeOutput? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errorMessage = emptySet<String?>()
    // Set when a null data was already reported, so no "missing" error is added too
    var dataNullReported = false
    // Bit 0 is cleared once title was read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _title = stringAdapter.fromJson(reader)
          if (_title == null) {
            errorMessage = errorMessage + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = _title
          }
          // The bit is cleared even when title is null; that case has already added an error, so
          // the throw below happens before the mask is checked.
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          val _data = dataAdapter.fromJson(reader)
          if (_data == null) {
            // The message names the property data_ and the JSON key data.
            errorMessage = errorMessage + Util.unexpectedNull("data_", "data", reader).message
            dataNullReported = true
          } else {
            data = _data
          }
        }

        2 -> {
          val _typeValue = stringAdapter.fromJson(reader)
          if (_typeValue == null) {
            errorMessage = errorMessage + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = _typeValue
          }
        }

        3 -> {
          val _objectIdValue = stringAdapter.fromJson(reader)
          if (_objectIdValue == null) {
            errorMessage = errorMessage + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _objectIdValue
          }
        }

        4 -> {
          val _classNameValue = stringAdapter.fromJson(reader)
          if (_classNameValue == null) {
            errorMessage = errorMessage + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = _classNameValue
          }
        }

        -1 -> {
          // Skips unknown keys, both name and value, to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only an absent data key is reported here, because a null data was already reported in the
    // loop.
    if (!dataNullReported && data == null) {
      errorMessage = errorMessage + Util.missingProperty("data_", "data", reader).message
    }

    if (errorMessage.isNotEmpty()) {
      throw JsonDataException(errorMessage.joinToString("\n"))
    }

    // -1 with bit 0 cleared is -2, so title was present; any null title would already have thrown.
    val result = if (mask0 == -2) {
      MissionDetailTimeSectionOutput(
          title = title!!,
          data = data!!
      )
    } else {
      // Absent title takes the constructor's default
      MissionDetailTimeSectionOutput(
          data = data!!
      )
    }
    // These are set only when the JSON supplied them, so absent keys leave the object's own values
    // in place.
    return result.also {
      if (_type != null) it.type = _type
      if (objectId != null) it.objectId = objectId
      if (className != null) it.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: MissionDetailTimeSectionOutput?) {
    // Writing refuses null; nullable values need nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All five keys are written every time, in options order.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(MissionDetailTimeSectionOutput)"
  }
}
