/*
 * Moshi adapter that reads and writes WorkerSetOnboardingStepRequest as a JSON object with one
 * required string field, step. fromJson gathers problems into a set of messages and throws them as
 * one JsonDataException after consuming the object, and toJson writes the field unchanged.
 */
package com.soldania.feature.network.service.request.onboarding

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerSetOnboardingStepRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSetOnboardingStepRequest>() {
  /**
   * Index 0 of these options is the step branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("step")

  private val stepAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "step")

  
  override fun fromJson(reader: JsonReader): WorkerSetOnboardingStepRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var step: String? = null
    // Set on an explicit null, so the field is not also reported as absent.
    var stepMissing: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val stepResult = stepAdapter.fromJson(reader)
          if (stepResult == null) {
            errors = errors + EventModel.unexpectedNull("step", "step", reader).message
            stepMissing = true
          } else {
            step = stepResult
          }
        }
      }
    }
    reader.endObject()
    // A step that never appeared gets a missing-property message; a step given as null was already
    // reported above.
    if (!stepMissing && step == null) {
      errors = errors + EventModel.missingProperty("step", "step", reader).message
    }
    // Throwing before the constructor call keeps step!! below from failing.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerSetOnboardingStepRequest(
        step = step!!
    )
  }

  
  override fun toJson(writer: JsonWriter, value: WorkerSetOnboardingStepRequest?) {
    // Null input is rejected here instead of being written as a JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("step")
    stepAdapter.toJson(writer, value.step)
    writer.endObject()
  }

  
  override fun toString(): String = "GeneratedJsonAdapter(WorkerSetOnboardingStepRequest)"
}
