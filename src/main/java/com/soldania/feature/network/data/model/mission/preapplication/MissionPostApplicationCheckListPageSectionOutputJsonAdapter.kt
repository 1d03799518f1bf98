/*
 * Converts MissionPostApplicationCheckListPageSectionOutput to and from JSON in the shape of a
 * Moshi generated adapter. fromJson reads sectionContent plus the three fields inherited from
 * IziCoreNetworkObject. It collects every unexpected null into one set and throws them together
 * before building anything. Because sectionContent has a default, there is no missing-property
 * check as in the page adapter: an absent key just yields an empty list.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class MissionPostApplicationCheckListPageSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionPostApplicationCheckListPageSectionOutput>() {
  /**
   * Positions in this list are the values selectName returns and the when branches below match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "__type", "objectId", "className")

  private val sectionContentAdapter: JsonAdapter<List<MissionDetailPostApplicationCheckListOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MissionDetailPostApplicationCheckListOutput::class.java), emptySet(), "sectionContent")

  /**
   * The name passed here does not limit its use; the same adapter reads and writes all three
   * inherited string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

  override fun fromJson(reader: JsonReader): MissionPostApplicationCheckListPageSectionOutput {
    var missingProperties: Set<String?> = emptySet()
    reader.beginObject()
    var sectionContent: List<MissionDetailPostApplicationCheckListOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // One bit per constructor parameter with a default value; a cleared bit means the value was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = sectionContentAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = value
          }
          // Only parameter 0 has a default, so bit 0 is cleared: -1 and 0xfffffffe leaves
          // 0xfffffffe. An explicit null also clears the bit, but that case throws below before
          // the mask is checked.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    // Messages are joined with newlines so one exception lists every null field.
    if (missingProperties.size != 0) {
      throw JsonDataException(missingProperties.joinToString("\n"))
    }
    // Without the key, the no-argument constructor applies the default empty list.
    val result = if (mask == 0xfffffffe.toInt()) {
      MissionPostApplicationCheckListPageSectionOutput(sectionContent!!)
    } else {
      MissionPostApplicationCheckListPageSectionOutput()
    }
    if (__type != null) result.__type = __type
    if (objectId != null) result.objectId = objectId
    if (className != null) result.className = className
    return result
  }

  override fun toJson(writer: JsonWriter, value: MissionPostApplicationCheckListPageSectionOutput?) {
    if (value == null) {
      // Null values are refused; wrapping with nullSafe() is the way to emit JSON null.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "MissionPostApplicationCheckListPageSectionOutput" + ")"
}
