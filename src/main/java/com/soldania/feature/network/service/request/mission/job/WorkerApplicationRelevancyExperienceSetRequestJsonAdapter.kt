/*
 * Converts WorkerApplicationRelevancyExperienceSetRequest to and from a JSON object with two
 * required strings, jobOfferId and order. fromJson reads keys in any order and records a null or
 * absent value for either field in an error set. After the object closes, it throws every
 * collected message at once as a JsonDataException. toJson always writes jobOfferId first, then
 * order.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerApplicationRelevancyExperienceSetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerApplicationRelevancyExperienceSetRequest>() {
  /**
   * selectName maps jobOfferId to 0, order to 1 and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId", "order")

  /**
   * One String adapter with no qualifier annotations serves both fields, since both are plain
   * strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobOfferId")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerApplicationRelevancyExperienceSetRequest)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyExperienceSetRequest {
    var jobOfferId: String? = null
    var order: String? = null
    var jobOfferIdWasNull = false
    var orderWasNull = false
    var errors = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields from the sender are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val it = stringAdapter.fromJson(reader)
          if (it == null) {
            errors += EventModel.unexpectedNull("jobOfferId", "jobOfferId", reader).message
            jobOfferIdWasNull = true
            continue
          }
          jobOfferId = it
        }
        1 -> {
          val it = stringAdapter.fromJson(reader)
          if (it == null) {
            errors += EventModel.unexpectedNull("order", "order", reader).message
            orderWasNull = true
            // If both fields are null, both messages land in the error set; for example
            // {"jobOfferId":null,"order":null} fails with two lines.
            continue
          }
          order = it
        }
      }
    }
    reader.endObject()

    // Explicit nulls were already reported above; only report absent fields here.
    if (!jobOfferIdWasNull && jobOfferId == null) {
      errors += EventModel.missingProperty("jobOfferId", "jobOfferId", reader).message
    }
    if (!orderWasNull && order == null) {
      errors += EventModel.missingProperty("order", "order", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Empty errors implies both values were read non-null, so neither !! can throw here.
    return WorkerApplicationRelevancyExperienceSetRequest(
        jobOfferId = jobOfferId!!,
        order = order!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerApplicationRelevancyExperienceSetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobOfferId")
    stringAdapter.toJson(writer, value.jobOfferId)
    writer.name("order")
    stringAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
