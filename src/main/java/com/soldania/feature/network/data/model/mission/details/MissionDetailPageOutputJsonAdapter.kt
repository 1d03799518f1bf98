/*
 * Converts MissionDetailPageOutput to and from JSON with Moshi, using one delegate adapter per
 * section type. fromJson reads the object in a single pass and matches each key by its index in
 * options. It collects every null or missing-required error before throwing, then picks a
 * constructor call from a bitmask of which defaulted keys appeared. The base-object fields __type,
 * objectId and className are read in the same pass and set on the result afterwards, while toJson
 * writes all fourteen keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class MissionDetailPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailPageOutput>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches of the
   * when in fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shiftId", "parentMissionId",
      "order", "header", "time", "salary", "address", "poacl", "perks", "instructions", "quizzes",
      "__type", "objectId", "className")

  /**
   * One string adapter serves shiftId, parentMissionId, __type, objectId and className; the last
   * argument only names the field for lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shiftId")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "order")

  private val headerAdapter: JsonAdapter<MissionDetailHeaderSectionOutput> =
      moshi.adapter(MissionDetailHeaderSectionOutput::class.java, emptySet(), "header")

  private val timeAdapter: JsonAdapter<MissionDetailTimeSectionOutput> =
      moshi.adapter(MissionDetailTimeSectionOutput::class.java, emptySet(), "time")

  private val salaryAdapter: JsonAdapter<MissionDetailSalarySectionOutput> =
      moshi.adapter(MissionDetailSalarySectionOutput::class.java, emptySet(), "salary")

  private val addressAdapter: JsonAdapter<MissionDetailAddressSectionOutput> =
      moshi.adapter(MissionDetailAddressSectionOutput::class.java, emptySet(), "address")

  private val postApplicationCheckListAdapter: JsonAdapter<MissionDetailPostApplicationCheckListSectionOutput> =
      moshi.adapter(MissionDetailPostApplicationCheckListSectionOutput::class.java, emptySet(), "poacl")

  private val perksAdapter: JsonAdapter<MissionDetailPerksSectionOutput> =
      moshi.adapter(MissionDetailPerksSectionOutput::class.java, emptySet(), "perks")

  private val instructionsAdapter: JsonAdapter<MissionDetailInstructionListSectionOutput> =
      moshi.adapter(MissionDetailInstructionListSectionOutput::class.java, emptySet(),
      "instructions")

  private val quizzesAdapter: JsonAdapter<MissionDetailQuizListSectionOutput> =
      moshi.adapter(MissionDetailQuizListSectionOutput::class.java, emptySet(), "quizzes")

  override fun fromJson(reader: JsonReader): MissionDetailPageOutput {
    // Errors are collected and reported together after the whole object was read
    var errors: Set<String?> = emptySet()
    // Each required field has a SetToNull flag that separates an explicit JSON null from an absent
    // key, so the field gets either an unexpectedNull message or a missingProperty message, never
    // both.
    var shiftId: String? = null
    var shiftIdSetToNull = false
    var parentMissionId: String? = null
    var parentMissionIdSetToNull = false
    var order: List<String>? = null
    var header: MissionDetailHeaderSectionOutput? = null
    var headerSetToNull = false
    var time: MissionDetailTimeSectionOutput? = null
    var timeSetToNull = false
    var salary: MissionDetailSalarySectionOutput? = null
    var salarySetToNull = false
    var address: MissionDetailAddressSectionOutput? = null
    var postApplicationCheckList: MissionDetailPostApplicationCheckListSectionOutput? = null
    var perks: MissionDetailPerksSectionOutput? = null
    var instructions: MissionDetailInstructionListSectionOutput? = null
    var quizzes: MissionDetailQuizListSectionOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // All bits start set, and a defaulted parameter clears the bit at its constructor index when
    // its key is read: order at index 2 clears 4, address at index 6 clears 64, and quizzes at
    // index 10 clears 1024.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("shiftId", "shiftId", reader).message
            shiftIdSetToNull = true
          } else {
            shiftId = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("parentMissionId", "parentMissionId", reader).message
            parentMissionIdSetToNull = true
          } else {
            parentMissionId = value
          }
        }
        2 -> {
          val value = listOfStringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("order", "order", reader).message
          } else {
            order = value
          }
          // The bit is cleared even when the value is null, but that case has already added an
          // error, so the throw below stops it before construction.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          val value = headerAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("header", "header", reader).message
            headerSetToNull = true
          } else {
            header = value
          }
        }
        4 -> {
          val value = timeAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("time", "time", reader).message
            timeSetToNull = true
          } else {
            time = value
          }
        }
        5 -> {
          val value = salaryAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("salary", "salary", reader).message
            salarySetToNull = true
          } else {
            salary = value
          }
        }
        6 -> {
          // Optional sections accept an explicit null without any error, and it is stored like any
          // other value.
          address = addressAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          postApplicationCheckList = postApplicationCheckListAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          perks = perksAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          instructions = instructionsAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          quizzes = quizzesAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        // Although these base-object keys are optional, a JSON null for any of them is still
        // reported as an error.
        11 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        12 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        13 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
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
    // Only the five fields without defaults are checked here; a missing order simply takes its
    // default further down.
    if (!shiftIdSetToNull && shiftId == null) {
      errors = errors + Util.missingProperty("shiftId", "shiftId", reader).message
    }
    if (!parentMissionIdSetToNull && parentMissionId == null) {
      errors = errors + Util.missingProperty("parentMissionId", "parentMissionId", reader).message
    }
    if (!headerSetToNull && header == null) {
      errors = errors + Util.missingProperty("header", "header", reader).message
    }
    if (!timeSetToNull && time == null) {
      errors = errors + Util.missingProperty("time", "time", reader).message
    }
    if (!salarySetToNull && salary == null) {
      errors = errors + Util.missingProperty("salary", "salary", reader).message
    }
    // All messages are thrown together, one per line; for example, a body with no header and a
    // null salary yields two lines. Because errors is a set, identical messages appear only once.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The constant is all ones with bits 2 and 6 to 10 cleared, which is -1 minus 1988, so it
    // matches only when all six defaulted keys were present. Example: a body with only order and
    // address gives 0xffffffbb, which falls through to the else branch.
    val result = if (mask0 == 0xfffff83b.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MissionDetailPageOutput(
          shiftId = shiftId!!,
          parentMissionId = parentMissionId!!,
          order = order!!,
          header = header!!,
          time = time!!,
          salary = salary!!,
          address = address,
          postApplicationCheckList = postApplicationCheckList,
          perks = perks,
          instructions = instructions,
          quizzes = quizzes
      )
    } else {
      // Parameters that were not read take their default values
      MissionDetailPageOutput(
          shiftId = shiftId!!,
          parentMissionId = parentMissionId!!,
          order = order ?: emptyList(),
          header = header!!,
          time = time!!,
          salary = salary!!,
          address = address,
          postApplicationCheckList = postApplicationCheckList,
          perks = perks,
          instructions = instructions,
          quizzes = quizzes
      )
    }
    // Each base-object field is set only when its key carried a value, so whatever the base object
    // already held stays in place when a key is absent.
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
   * Nullable values have to go through a nullSafe wrapper, because this method rejects null
   * outright.
   */
  override fun toJson(writer: JsonWriter, value: MissionDetailPageOutput?) {
    if (value == null) {
        throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written whether its property is null or not, and each delegate adapter decides
    // how its own value is written.
    writer.beginObject()
    writer.name("shiftId")
    stringAdapter.toJson(writer, value.shiftId)
    writer.name("parentMissionId")
    stringAdapter.toJson(writer, value.parentMissionId)
    writer.name("order")
    listOfStringAdapter.toJson(writer, value.order)
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("salary")
    salaryAdapter.toJson(writer, value.salary)
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("poacl")
    postApplicationCheckListAdapter.toJson(writer, value.postApplicationCheckList)
    writer.name("perks")
    perksAdapter.toJson(writer, value.perks)
    writer.name("instructions")
    instructionsAdapter.toJson(writer, value.instructions)
    writer.name("quizzes")
    quizzesAdapter.toJson(writer, value.quizzes)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * Prints a short description naming the adapted class, for example in logs.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MissionDetailPageOutput").append(')')
    }
}
