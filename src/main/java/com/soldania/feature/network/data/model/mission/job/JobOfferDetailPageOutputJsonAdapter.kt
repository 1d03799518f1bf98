/*
 * Converts JobOfferDetailPageOutput to and from JSON, handing the single jobOffer field to the
 * JobOfferDetailOutput adapter obtained from Moshi. fromJson matches names by index and collects
 * null and missing-key messages in a set. It throws them together once the object is closed, then
 * sets __type, objectId and className on the built object only when they were given. toJson writes
 * jobOffer first and the three metadata keys after it.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class JobOfferDetailPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobOfferDetailPageOutput>() {
  /**
   * Indices 0 to 3 match the when branches in fromJson; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobOffer", "__type", "objectId", "className")

  private val jobOfferDetailAdapter: JsonAdapter<JobOfferDetailOutput> =
      moshi.adapter(JobOfferDetailOutput::class.java, emptySet(), "jobOffer")

  /**
   * One String adapter serves all three metadata keys, both for reading and for writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "__type")

  override fun fromJson(reader: JsonReader): JobOfferDetailPageOutput {
    var errors: Set<String?> = emptySet()

    reader.beginObject()
    var jobOffer: JobOfferDetailOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // True only when jobOffer was present but null, so that case is reported once as an unexpected
    // null and not also as missing.
    var jobOfferSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Parses the whole nested detail object; a JsonDataException thrown inside it propagates
          // at once instead of joining this adapter's error set.
          val _value = jobOfferDetailAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("jobOffer", "jobOffer", reader).message
            jobOfferSet = true
          } else {
            jobOffer = _value
          }
        }
        1 -> {
          // The adapter's type is nullable, but an explicit null here is still recorded as an
          // error.
          val _value = nullableStringAdapter.fromJson(reader)
          if (_value != null) {
            type = _value
          } else {
            errors += JsonErrors.unexpectedNull("__type", "__type", reader).message
          }
        }
        2 -> {
          val _value = nullableStringAdapter.fromJson(reader)
          if (_value != null) {
            objectId = _value
          } else {
            errors += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        3 -> {
          val _value = nullableStringAdapter.fromJson(reader)
          if (_value != null) {
            className = _value
          } else {
            errors += JsonErrors.unexpectedNull("className", "className", reader).message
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
    // The explicit-null case was already reported inside the loop, so only an absent key reaches
    // this message.
    if (!jobOfferSet && jobOffer == null) {
      errors += JsonErrors.missingProperty("jobOffer", "jobOffer", reader).message
    }

    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // jobOffer cannot be null here, because every path that leaves it null adds a message and
    // throws above.
    return JobOfferDetailPageOutput(
        jobOffer = jobOffer!!,
    ).also {
        type?.let { t -> it.__type = t }
        objectId?.let { o -> it.objectId = o }
        className?.let { c -> it.className = c }
    }
  }

  /**
   * Accepts only a non-null value; the nested detail is written by its own adapter, and the three
   * metadata keys follow it.
   */
  override fun toJson(writer: JsonWriter, value: JobOfferDetailPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("jobOffer")
    jobOfferDetailAdapter.toJson(writer, value.jobOffer)
    writer.name("__type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * 49 is only the initial buffer capacity; the resulting text
   * "GeneratedJsonAdapter(JobOfferDetailPageOutput)" is 46 characters.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("JobOfferDetailPageOutput").append(')') }
}
