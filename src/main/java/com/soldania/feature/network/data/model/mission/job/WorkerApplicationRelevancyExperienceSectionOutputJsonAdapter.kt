/*
 * Converts WorkerApplicationRelevancyExperienceSectionOutput to and from JSON with Moshi. fromJson
 * reads keys in any order into locals and skips unknown ones. It records an error for every null
 * value and for a missing sectionTitle, then throws them together or builds the object. A bit mask
 * tracks whether sectionContent was seen, so an absent list falls back to the constructor's
 * emptyList default. The three metadata keys are copied onto the result afterwards, and toJson
 * writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class WorkerApplicationRelevancyExperienceSectionOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerApplicationRelevancyExperienceSectionOutput>() {
  /**
   * The when branches in fromJson match on positions in this list, so reordering it changes which
   * field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent",
      "sectionTitle", "__type", "objectId", "className")

  private val sectionContentAdapter:
      JsonAdapter<List<WorkerApplicationRelevancyExperienceOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerApplicationRelevancyExperienceOutput::class.java),
      emptySet(), "sectionContent")

  /**
   * Used for sectionTitle and for all three metadata keys alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerApplicationRelevancyExperienceSectionOutput)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyExperienceSectionOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    var sectionContent:
        List<WorkerApplicationRelevancyExperienceOutput>? = null
    var sectionTitle:
        String? = null
    // Set on an explicit null so that {"sectionTitle": null} yields only the unexpected-null
    // message and not also a missing-property one.
    var sectionTitleWasNull = false
    var type:
        String? = null
    var objectId:
        String? = null
    var className:
        String? = null
    // Bit 0 is cleared once "sectionContent" has been read; otherwise the constructor default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _v = sectionContentAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = _v
          }
          // Cleared whether or not the value was null; a null has already recorded an error, so
          // construction is never reached with a null list.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "sectionTitle", "sectionTitle", reader).message
            sectionTitleWasNull = true
          } else {
            sectionTitle = _v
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
    // For example, {"sectionContent": []} reaches here with sectionTitle still null and the flag
    // false, so a missing-property error is added and thrown below.
    if (!sectionTitleWasNull && sectionTitle == null) {
      errors += EventModel.missingProperty("sectionTitle", "sectionTitle", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // For {"sectionTitle": "A"}, mask0 stays -1, so the second branch runs and sectionContent
    // takes its emptyList default; if the key was read, mask0 is -2 and both values are passed.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      WorkerApplicationRelevancyExperienceSectionOutput(
          sectionContent!!, sectionTitle!!
      )
    } else {
      WorkerApplicationRelevancyExperienceSectionOutput(
          sectionTitle = sectionTitle!!
      )
    }
    // Applied only when the key appeared; an absent key leaves the property as construction left
    // it.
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

  /**
   * Keys are written in the same order as options, and a null value is rejected before anything is
   * written.
   */
  override fun toJson(writer: JsonWriter, `value`: WorkerApplicationRelevancyExperienceSectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
