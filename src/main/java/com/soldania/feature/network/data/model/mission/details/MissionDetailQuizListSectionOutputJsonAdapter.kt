/*
 * Converts MissionDetailQuizListSectionOutput to and from JSON with Moshi. fromJson finds each key
 * by its selectName index and skips unknown keys. It reads title and the three base-object strings
 * through one String adapter, and data through a list adapter. A bitmask records which constructor
 * keys appeared and chooses the constructor call. Any __type, objectId and className values are
 * then set on the built object.
 */
package com.soldania.feature.network.data.model.mission.details

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class MissionDetailQuizListSectionOutputJsonAdapter(moshi: Moshi) :
        JsonAdapter<MissionDetailQuizListSectionOutput>() {
  /**
   * Index order is what selectName returns and what the when branches in fromJson match on: 0
   * title, 1 data, 2 __type, 3 objectId, 4 className; -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val dataAdapter: JsonAdapter<List<SecurityTrainingOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SecurityTrainingOutput::class.java),
      emptySet(), "data")

  /**
   * Capacity 56 is the exact length of the result: 21 for GeneratedJsonAdapter(, 34 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MissionDetailQuizListSectionOutput")
      append(')') } 

  public override fun fromJson(reader: JsonReader): MissionDetailQuizListSectionOutput {
    // Null-value errors are gathered instead of thrown at once, so one JsonDataException lists
    // every bad key; as a Set it keeps a repeated message only once.
    var localErrors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var data: List<SecurityTrainingOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // All bits start set; bit 0 is cleared when a title key is read and bit 1 when a data key is
    // read, so -1 means neither, -2 title only, -3 data only and -4 both.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            localErrors += Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          // The bit is cleared even when the value was null, but that case ends in the exception
          // below, so the mask is never used with a null title.
          mask0 = mask0 and (1.inv()).toInt()
        }
        1 -> {
          val value = dataAdapter.fromJson(reader)
          if (value == null) {
            localErrors += Util.unexpectedNull("data_", "data", reader).message
          } else {
            data = value
          }
          mask0 = mask0 and (2.inv()).toInt()
        }
        // Base-object keys take no mask bit because they are not constructor arguments; they wait
        // in locals until the object exists.
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            type = value
          } else {
            localErrors += Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            objectId = value
          } else {
            localErrors += Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            className = value
          } else {
            localErrors += Util.unexpectedNull("className", "className", reader).message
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
    if (localErrors.size != 0) {
      throw JsonDataException(localErrors.joinToString("\n"))
    }
    // Properties absent from the JSON take the constructor defaults.
    val result: IziCoreNetworkObject = when (mask0) {
      -4 -> MissionDetailQuizListSectionOutput(title!!, data!!)
      -2 -> MissionDetailQuizListSectionOutput(title = title!!)
      -3 -> MissionDetailQuizListSectionOutput(data = data!!)
      else -> MissionDetailQuizListSectionOutput()
    }
    // Only keys that were present overwrite what the new object already holds.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result as MissionDetailQuizListSectionOutput
  }

  public override fun toJson(writer: JsonWriter, value: MissionDetailQuizListSectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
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
}
