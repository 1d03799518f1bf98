/*
 * Reads and writes WorkerApplicationRelevancyLocationGetRequest as a JSON object whose only
 * required key is jobOfferId, a string. Parsing makes one pass over the object and gathers a null
 * or missing jobOfferId into an error set. After endObject it throws the gathered messages as one
 * JsonDataException. Writing emits the single key.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerApplicationRelevancyLocationGetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerApplicationRelevancyLocationGetRequest>() {
  /**
   * Index 0 is jobOfferId; any unlisted key makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobOfferId")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerApplicationRelevancyLocationGetRequest)"

  override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyLocationGetRequest {
    var jobOfferId: String? = null
    var jobOfferIdWasNull = false
    var errors = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than jobOfferId are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val it = stringAdapter.fromJson(reader)
          if (it == null) {
            errors += EventModel.unexpectedNull("jobOfferId", "jobOfferId", reader).message
            jobOfferIdWasNull = true
            // Skips the assignment and leaves jobOfferId as it was. If the key repeats, the last
            // non-null value wins, but this error still makes parsing fail.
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

    // With errors empty, jobOfferId must have been read non-null, so !! never throws here.
    return WorkerApplicationRelevancyLocationGetRequest(
        jobOfferId = jobOfferId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerApplicationRelevancyLocationGetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobOfferId")
    stringAdapter.toJson(writer, value.jobOfferId)
    writer.endObject()
  }
}
