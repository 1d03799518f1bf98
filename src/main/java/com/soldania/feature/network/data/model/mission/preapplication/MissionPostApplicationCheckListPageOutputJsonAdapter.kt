/*
 * Converts MissionPostApplicationCheckListPageOutput to and from JSON in the shape of a Moshi
 * generated adapter. fromJson walks the object once, matching each name against a fixed options
 * list and keeping values in locals. It gathers every null or missing-field message into one set
 * and builds the result only afterwards, so a bad payload fails with all its problems at once. The
 * fields inherited from IziCoreNetworkObject are copied onto the result after construction, and
 * toJson writes all six names back out.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class MissionPostApplicationCheckListPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionPostApplicationCheckListPageOutput>() {
  /**
   * selectName returns a name's position in this list, so this order must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shiftStatus", "cvStatus", "sections", "__type", "objectId", "className")

  /**
   * One String adapter serves shiftStatus, cvStatus and the three inherited string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shiftStatus")

  private val sectionsAdapter: JsonAdapter<List<MissionPostApplicationCheckListPageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MissionPostApplicationCheckListPageSectionOutput::class.java), emptySet(), "sections")

  override fun fromJson(reader: JsonReader): MissionPostApplicationCheckListPageOutput {
    var missingProperties: Set<String?> = emptySet()
    reader.beginObject()
    var sections: List<MissionPostApplicationCheckListPageSectionOutput>? = null
    var shiftStatus: String? = null
    var cvStatus: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // One bit per constructor parameter with a default value; a cleared bit means the value was read
    var mask = -1
    // Set when a field arrives as an explicit null, so the check after the loop does not add a
    // second, missing-property message for the same field.
    var shiftStatusPresent: Boolean = false
    var cvStatusPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names outside the options list are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("shiftStatus", "shiftStatus", reader).message
            shiftStatusPresent = true
          } else {
            shiftStatus = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("cvStatus", "cvStatus", reader).message
            cvStatusPresent = true
          } else {
            cvStatus = value
          }
        }
        2 -> {
          val value = sectionsAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("sections", "sections", reader).message
          } else {
            sections = value
          }
          // sections is the third constructor parameter, so bit 2 (value 4) is cleared: -1 and
          // 0xfffffffb gives 0xfffffffb, the value tested when building the result.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            missingProperties += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        5 -> {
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
    if (!shiftStatusPresent && shiftStatus == null) {
      missingProperties += EventModel.missingProperty("shiftStatus", "shiftStatus", reader).message
    }
    if (!cvStatusPresent && cvStatus == null) {
      missingProperties += EventModel.missingProperty("cvStatus", "cvStatus", reader).message
    }
    // Throwing here, before construction, means the !! calls below only run once shiftStatus and
    // cvStatus are non-null, and sections is non-null whenever its bit was cleared.
    if (missingProperties.size != 0) {
      throw JsonDataException(missingProperties.joinToString("\n"))
    }
    // With sections read, the three-argument constructor is used; otherwise the two-argument call
    // lets the declared default, an empty list, apply.
    val result = if (mask == 0xfffffffb.toInt()) {
      MissionPostApplicationCheckListPageOutput(shiftStatus!!, cvStatus!!, sections!!)
    } else {
      MissionPostApplicationCheckListPageOutput(shiftStatus!!, cvStatus!!)
    }
    // Inherited fields are set only when they arrived non-null, so absent keys leave whatever
    // IziCoreNetworkObject starts them with.
    if (__type != null) result.__type = __type
    if (objectId != null) result.objectId = objectId
    if (className != null) result.className = className
    return result
  }

  override fun toJson(writer: JsonWriter, value: MissionPostApplicationCheckListPageOutput?) {
    if (value == null) {
      // A null value is rejected; callers that need JSON null must wrap this adapter with
      // nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shiftStatus")
    stringAdapter.toJson(writer, value.shiftStatus)
    writer.name("cvStatus")
    stringAdapter.toJson(writer, value.cvStatus)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "MissionPostApplicationCheckListPageOutput" + ")"
}
