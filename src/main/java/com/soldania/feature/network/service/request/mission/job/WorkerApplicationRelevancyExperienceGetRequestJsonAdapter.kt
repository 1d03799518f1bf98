/*
 * Converts WorkerApplicationRelevancyExperienceGetRequest to and from a JSON object holding one
 * required string, jobOfferId. fromJson reads the object once, collects every problem into an
 * error set, and throws them together as one JsonDataException; toJson writes the key back in the
 * same shape.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerApplicationRelevancyExperienceGetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerApplicationRelevancyExperienceGetRequest>() {
  /**
   * selectName returns 0 for jobOfferId and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobOfferId")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerApplicationRelevancyExperienceGetRequest)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyExperienceGetRequest {
    var jobOfferId: String? = null
    var jobOfferIdWasNull = false
    var errors = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields never make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val it = stringAdapter.fromJson(reader)
          if (it == null) {
            errors += EventModel.unexpectedNull("jobOfferId", "jobOfferId", reader).message
            jobOfferIdWasNull = true
            // A later non-null jobOfferId for a repeated key is still stored, but the error
            // already recorded makes the call throw anyway.
            continue
          }
          jobOfferId = it
        }
      }
    }
    reader.endObject()

    // Explicit nulls were already reported above; only report absent fields here.
    if (!jobOfferIdWasNull && jobOfferId == null) {
      errors += EventModel.missingProperty("jobOfferId", "jobOfferId", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // This point is reached only with no errors, which means jobOfferId was read non-null, so the
    // !! cannot throw.
    return WorkerApplicationRelevancyExperienceGetRequest(
        jobOfferId = jobOfferId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerApplicationRelevancyExperienceGetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobOfferId")
    stringAdapter.toJson(writer, value.jobOfferId)
    writer.endObject()
  }
}
