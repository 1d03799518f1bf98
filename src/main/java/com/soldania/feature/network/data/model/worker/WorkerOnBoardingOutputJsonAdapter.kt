/*
 * Converts WorkerOnBoardingOutput to and from JSON objects keyed nextStep, progression, total,
 * __type, objectId and className. fromJson reads each known key through the string or int delegate
 * and collects error messages as it goes. Once the object ends, it throws them together as one
 * JsonDataException. nextStep is the only key that must be present: progression and total fall
 * back to 0, and the last three keys are set on the result after it is built. toJson writes all
 * six keys in the same order as options.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class WorkerOnBoardingOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerOnBoardingOutput>() {
  /**
   * The position of each name here is the index matched in fromJson, so reordering names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nextStep", "progression", "total",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nextStep")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "progression")

  override fun fromJson(reader: JsonReader): WorkerOnBoardingOutput {
    var nextStep: String? = null
    // Starting these at 0 mirrors the constructor defaults, so an absent progression or total key
    // yields 0 with no error.
    var progression: Int = 0
    var total: Int = 0
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Messages are collected in a set and thrown at the end, so {"nextStep":null,"total":null}
    // reports both problems in one exception.
    var errors: Set<String?> = emptySet()
    var nextStepWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nextStep = stringAdapter.fromJson(reader)
          if (nextStep == null) {
            errors = errors + EventModel.unexpectedNull("nextStep", "nextStep", reader).message
            nextStepWasNull = true
          }
        }
        1 -> {
          // An explicit JSON null is an error here rather than a fallback to 0. progression keeps
          // its previous value, but the recorded error still makes fromJson throw.
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("progression", "progression", reader).message
          } else {
            progression = value
          }
        }
        2 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("total", "total", reader).message
          } else {
            total = value
          }
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          }
        }
        4 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        5 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // A property already reported as null is not reported as missing too.
    if (!nextStepWasNull && nextStep == null) {
      errors = errors + EventModel.missingProperty("nextStep", "nextStep", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // nextStep is non-null here, since a null or missing value would have thrown above.
    return WorkerOnBoardingOutput(
        nextStep = nextStep!!,
        progression = progression,
        total = total
    ).apply {
      // The optional fields are assigned only when read as non-null, so an absent key leaves the
      // new object's own value in place.
      if (type != null) this.type = type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerOnBoardingOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are always written, in the same order as options.
    writer.beginObject()
    writer.name("nextStep")
    stringAdapter.toJson(writer, value.nextStep)
    writer.name("progression")
    intAdapter.toJson(writer, value.progression)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * The buildString argument is only an initial capacity; the text comes from the appends.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WorkerOnBoardingOutput").append(')')
  }
}
