/*
 * Reads and writes JobOfferIdFromPublicLinkOutput as a JSON object holding only __type, objectId
 * and className. The class has no constructor parameters, so fromJson needs no presence mask: it
 * collects the three strings, skips unknown keys, then builds an empty instance and assigns
 * whatever was found. Null values for these keys are gathered as error messages and thrown
 * together once the object has been fully read. toJson writes the three keys in the same order as
 * options.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class JobOfferIdFromPublicLinkOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobOfferIdFromPublicLinkOutput>() {
  /**
   * Indices 0 to 2 from selectName map to __type, objectId and className in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferIdFromPublicLinkOutput)"

  override fun fromJson(reader: JsonReader): JobOfferIdFromPublicLinkOutput {
    var errors: Set<String?> = emptySet()
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // The error is deferred so a null in one key does not stop the others being read; the
            // set keeps only distinct messages.
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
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
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Construction happens only after the error check, so a thrown exception never leaves a partly
    // filled instance.
    val result = JobOfferIdFromPublicLinkOutput()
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

  override fun toJson(writer: JsonWriter, value: JobOfferIdFromPublicLinkOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
