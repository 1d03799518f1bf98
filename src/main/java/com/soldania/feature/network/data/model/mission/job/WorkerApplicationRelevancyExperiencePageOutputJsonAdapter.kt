/*
 * Reads and writes the JSON form of WorkerApplicationRelevancyExperiencePageOutput with Moshi.
 * fromJson walks the object's keys once and stores each known value in a local. It skips unknown
 * keys and collects messages for null or absent fields. Only after endObject does it either throw
 * them all in one JsonDataException or build the result, choosing the constructor by whether
 * "sections" appeared, and then copy "__type", "objectId" and "className" onto the result's
 * mutable properties. toJson writes all six keys in a fixed order through the same two delegate
 * adapters.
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

class WorkerApplicationRelevancyExperiencePageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerApplicationRelevancyExperiencePageOutput>() {
  /**
   * selectName returns an index into this list, so the numbered branches in fromJson depend on
   * this exact order; -1 means the key is not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "order", "status",
      "__type", "objectId", "className")

  private val sectionsAdapter:
      JsonAdapter<List<WorkerApplicationRelevancyExperienceSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerApplicationRelevancyExperienceSectionOutput::class.java),
      emptySet(), "sections")

  /**
   * One String adapter serves all five string keys; the last argument only names the field for
   * Moshi's lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "order")

  override fun toString(): String =
      "GeneratedJsonAdapter(WorkerApplicationRelevancyExperiencePageOutput)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyExperiencePageOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    var sections:
        List<WorkerApplicationRelevancyExperienceSectionOutput>? = null
    var order:
        String? = null
    // Marks an explicit JSON null so the check after the loop does not add a second,
    // missing-property message for the same key; for example {"order": null} produces one error,
    // not two.
    var orderWasNull = false
    var status:
        String? = null
    var statusWasNull = false
    var type:
        String? = null
    var objectId:
        String? = null
    var className:
        String? = null
    // Bit 0 is cleared once "sections" has been read; otherwise the constructor default is used.
    var _mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed whole, name and value, so the reader stays positioned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _v = sectionsAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "sections", "sections", reader
            ).message
          } else {
            sections = _v
          }
          // Cleared even when the value was null; that case has already recorded an error, so the
          // throw below happens before sections!! is reached.
          _mask1 = _mask1 and 0xfffffffe.toInt()
        }
        1 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "order", "order", reader
            ).message
            orderWasNull = true
          } else {
            // A repeated key overwrites the earlier value, but if a null came first its recorded
            // error still makes the read fail.
            order = _v
          }
        }
        2 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull(
                "status", "status", reader
            ).message
            statusWasNull = true
          } else {
            status = _v
          }
        }
        3 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = _v
          }
        }
        4 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _v
          }
        }
        5 -> {
          val _v = stringAdapter.fromJson(reader)
          if (_v == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = _v
          }
        }
      }
    }
    reader.endObject()
    if (!orderWasNull && order == null) {
      errors += EventModel.missingProperty("order", "order", reader).message
    }
    if (!statusWasNull && status == null) {
      errors += EventModel.missingProperty("status", "status", reader).message
    }
    // Because errors is a Set, identical messages are kept only once.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -1 with bit 0 cleared is 0xfffffffe, that is -2, meaning sections was read, so all three
    // values are passed; otherwise the named call lets the constructor supply its own default for
    // sections.
    val result = if (_mask1 == 0xfffffffe.toInt()) {
      WorkerApplicationRelevancyExperiencePageOutput(
          sections!!, order!!, status!!
      )
    } else {
      WorkerApplicationRelevancyExperiencePageOutput(
        order = order!!,
        status = status!!,
      )
    }
    // These three are applied after construction and only when the key was present, so an absent
    // key leaves the property untouched.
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

  override fun toJson(writer: JsonWriter, `value`: WorkerApplicationRelevancyExperiencePageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.name("order")
    stringAdapter.toJson(writer, value.order)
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
