/*
 * Maps WorkerApplicationRelevancyLocationSetRequest to a JSON object with the single required
 * string jobOfferId and back. fromJson keeps going after a bad value, so a null and other problems
 * are reported together, joined by newlines, in one JsonDataException. toJson rejects a null
 * request and writes only jobOfferId.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerApplicationRelevancyLocationSetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerApplicationRelevancyLocationSetRequest>() {
  /**
   * selectName yields 0 for jobOfferId and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobOfferId")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerApplicationRelevancyLocationSetRequest)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyLocationSetRequest {
    var jobOfferId: String? = null
    var jobOfferIdWasNull = false
    // Because this is a set, a message repeated word for word is kept once before the messages are
    // joined.
    var errors = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are consumed with their values so the loop can move on to the next
          // name.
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
      }
    }
    reader.endObject()

    // Explicit nulls were already reported above; only report absent fields here.
    if (!jobOfferIdWasNull && jobOfferId == null) {
      errors += EventModel.missingProperty("jobOfferId", "jobOfferId", reader).message
    }
    // Example: {} adds one missing-property message and throws here, while {"jobOfferId":"a"}
    // leaves errors empty and builds the request.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    return WorkerApplicationRelevancyLocationSetRequest(
        jobOfferId = jobOfferId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerApplicationRelevancyLocationSetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobOfferId")
    stringAdapter.toJson(writer, value.jobOfferId)
    writer.endObject()
  }
}
