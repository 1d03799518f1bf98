/*
 * Converts JobOfferDetailOutput to and from JSON with Moshi, using nested and string adapters
 * obtained once from the Moshi instance. fromJson walks the object key by key and matches each
 * name against a fixed option list. It gathers every null or missing-key problem into one set and
 * throws them together as a JsonDataException only after the object is closed, so one payload
 * reports all its problems at once. Absent keys fall back to the data-class defaults, and __type,
 * objectId and className are applied to the built object afterwards. toJson writes the keys in the
 * same order as the option list.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class JobOfferDetailOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobOfferDetailOutput>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches in
   * fromJson depend on this order; for example "about" yields 3, and any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobOffer", "publicLink", "introduction", "about",
      "prerequisites", "requiredCertificates", "bonuses", "legalInfos", "closureMessage",
      "cvRelevancy", "__type", "objectId", "className")

  private val jobOfferAdapter: JsonAdapter<JobOfferOutput> =
      moshi.adapter(JobOfferOutput::class.java, emptySet(), "jobOffer")

  /**
   * This and stringAdapter are both looked up for String; which fields accept null is decided only
   * by the checks in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "publicLink")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "introduction")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "requiredCertificates")

  private val relevancyAdapter: JsonAdapter<JobOfferDetailRelevancyOutput?> =
      moshi.adapter(JobOfferDetailRelevancyOutput::class.java, emptySet(), "cvRelevancy")

  override fun fromJson(reader: JsonReader): JobOfferDetailOutput {
    // A Set, so an identical message added twice is kept once; the messages are joined with
    // newlines when thrown.
    var errors: Set<String?> = emptySet()

    reader.beginObject()
    var jobOffer: JobOfferOutput? = null
    var publicLink: String? = null
    var introduction: String? = null
    var about: String? = null
    var prerequisites: String? = null
    var requiredCertificates: List<String>? = null
    var bonuses: String? = null
    var legalInfos: String? = null
    var closureMessage: String? = null
    var cvRelevancy: JobOfferDetailRelevancyOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Becomes true only when jobOffer appeared with a null value, so the missing-key check after
    // the loop does not add a second message for the same key.
    var jobOfferSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = jobOfferAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("jobOffer", "jobOffer", reader).message
            jobOfferSet = true
          } else {
            jobOffer = _value
          }
        }
        // Nullable fields take whatever the adapter returns, including an explicit JSON null, with
        // no error.
        1 -> publicLink = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit null for a non-null field records an error and leaves the local null. An
          // absent key also leaves it null but records no error, and the default is applied at
          // construction.
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("introduction", "introduction", reader).message
          } else {
            introduction = _value
          }
        }
        3 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("about", "about", reader).message
          } else {
            about = _value
          }
        }
        4 -> prerequisites = nullableStringAdapter.fromJson(reader)
        5 -> {
          val _value = stringListAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("requiredCertificates", "requiredCertificates", reader).message
          } else {
            requiredCertificates = _value
          }
        }
        6 -> bonuses = nullableStringAdapter.fromJson(reader)
        7 -> legalInfos = nullableStringAdapter.fromJson(reader)
        8 -> closureMessage = nullableStringAdapter.fromJson(reader)
        9 -> cvRelevancy = relevancyAdapter.fromJson(reader)
        10 -> {
          // __type, objectId and className are not constructor parameters, so they wait in locals
          // until the object is built.
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("__type", "__type", reader).message
          } else {
            type = _value
          }
        }
        11 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _value
          }
        }
        12 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors += JsonErrors.unexpectedNull("className", "className", reader).message
          } else {
            className = _value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name; skipping only
          // the name would make the next selectName land on this value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Adds a message only when the key never appeared; for example, an object holding just "about"
    // ends the loop with jobOffer null and jobOfferSet false.
    if (!jobOfferSet && jobOffer == null) {
      errors += JsonErrors.missingProperty("jobOffer", "jobOffer", reader).message
    }

    // Throwing before construction is what makes the !! on jobOffer below hold: every path that
    // leaves it null has added a message.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Absent introduction, about and requiredCertificates become "", "" and an empty list,
    // matching the data-class defaults.
    return JobOfferDetailOutput(
        jobOffer = jobOffer!!,
        publicLink = publicLink,
        introduction = introduction ?: "",
        about = about ?: "",
        prerequisites = prerequisites,
        requiredCertificates = requiredCertificates ?: emptyList(),
        bonuses = bonuses,
        legalInfos = legalInfos,
        closureMessage = closureMessage,
        cvRelevancy = cvRelevancy
    ).also {
        // Each is assigned only when its key was present and non-null, so an absent key leaves the
        // object's existing value untouched.
        type?.let { t -> it.__type = t }
        objectId?.let { o -> it.objectId = o }
        className?.let { c -> it.className = c }
    }
  }

  /**
   * Accepts only a non-null value; the keys follow the option order, with the three inherited
   * metadata keys last.
   */
  override fun toJson(writer: JsonWriter, value: JobOfferDetailOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("jobOffer")
    jobOfferAdapter.toJson(writer, value.jobOffer)
    writer.name("publicLink")
    nullableStringAdapter.toJson(writer, value.publicLink)
    writer.name("introduction")
    stringAdapter.toJson(writer, value.introduction)
    writer.name("about")
    stringAdapter.toJson(writer, value.about)
    writer.name("prerequisites")
    nullableStringAdapter.toJson(writer, value.prerequisites)
    writer.name("requiredCertificates")
    stringListAdapter.toJson(writer, value.requiredCertificates)
    writer.name("bonuses")
    nullableStringAdapter.toJson(writer, value.bonuses)
    writer.name("legalInfos")
    nullableStringAdapter.toJson(writer, value.legalInfos)
    writer.name("closureMessage")
    nullableStringAdapter.toJson(writer, value.closureMessage)
    writer.name("cvRelevancy")
    relevancyAdapter.toJson(writer, value.cvRelevancy)
    writer.name("__type")
    // The value comes from the imported type accessor, while the key written is "__type".
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * 44 is only the initial buffer capacity; the resulting text
   * "GeneratedJsonAdapter(JobOfferDetailOutput)" is 42 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JobOfferDetailOutput").append(')') }
}
