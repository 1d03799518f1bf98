/*
 * Reads and writes the JSON object for WorkerExperienceSetRequest with Moshi, using the keys
 * "experiences" and "skipGenerator". The list goes to the Moshi adapter for List<Experience>,
 * which handles each element, and the flag goes to a Boolean adapter; both adapters are built
 * once, in the constructor, from the given Moshi. fromJson collects every null or absent required
 * key into one set of messages and throws a single JsonDataException that lists them, so a request
 * is built only when both values were read. toJson writes both keys in a fixed order and rejects a
 * null request.
 */
package com.soldania.feature.network.service.request.resume.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WorkerExperienceSetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerExperienceSetRequest>() {
  /**
   * selectName in fromJson returns the position of a key in this list, 0 or 1, so this order must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("experiences", "skipGenerator")

  /**
   * Moshi resolves the element type here, so each Experience is read and written by whatever
   * adapter the Moshi instance has for Experience.
   */
  private val experiencesAdapter: JsonAdapter<List<WorkerExperienceSetRequest.Experience>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerExperienceSetRequest.Experience::class.java), emptySet(), "experiences")

  private val skipGeneratorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "skipGenerator")

  public override fun toString(): String = "GeneratedJsonAdapter(WorkerExperienceSetRequest)"

  public override fun fromJson(reader: JsonReader): WorkerExperienceSetRequest {
    // Because this is a set, identical messages from a repeated key collapse into one line.
    var errors: Set<String?> = emptySet()
    var experiences: List<WorkerExperienceSetRequest.Experience>? = null
    // The nullReported flags stop a key that was present with a null value from also being
    // reported as missing after the loop.
    var experiences_nullReported: Boolean = false
    var skipGenerator: Boolean? = null
    var skipGenerator_nullReported: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the last non-null value is kept, but a null at
      // any occurrence leaves its error in place.
      when (reader.selectName(options)) {
        0 -> {

          val tmp_experiences = experiencesAdapter.fromJson(reader)
          if (tmp_experiences == null) {
            errors = errors + Util.unexpectedNull("experiences", "experiences", reader).message
            experiences_nullReported = true
          } else {
            experiences = tmp_experiences
          }
        }
        1 -> {

          val tmp_skipGenerator = skipGeneratorAdapter.fromJson(reader)
          if (tmp_skipGenerator == null) {
            errors = errors + Util.unexpectedNull("skipGenerator", "skipGenerator", reader).message
            skipGenerator_nullReported = true
          } else {
            skipGenerator = tmp_skipGenerator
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
    if (!experiences_nullReported && experiences == null) {
      errors = errors + Util.missingProperty("experiences", "experiences", reader).message
    }
    if (!skipGenerator_nullReported && skipGenerator == null) {
      errors = errors + Util.missingProperty("skipGenerator", "skipGenerator", reader).message
    }
    // For example, {"experiences":[]} yields one line, the missing skipGenerator, and throws here.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // These casts cannot fail, since an empty error set means both values were assigned in the
    // loop.
    return WorkerExperienceSetRequest(
        experiences = experiences as List<WorkerExperienceSetRequest.Experience>,
        skipGenerator = skipGenerator as Boolean
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WorkerExperienceSetRequest?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, in this order, whatever the values.
    writer.beginObject()
    writer.name("experiences")
    experiencesAdapter.toJson(writer, value_.experiences)
    writer.name("skipGenerator")
    skipGeneratorAdapter.toJson(writer, value_.skipGenerator)
    writer.endObject()
  }
}
