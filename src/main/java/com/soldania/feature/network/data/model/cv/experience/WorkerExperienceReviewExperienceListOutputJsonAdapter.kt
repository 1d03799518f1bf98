/*
 * Converts WorkerExperienceReviewExperienceListOutput to and from JSON with Moshi. fromJson walks
 * the object key by key. It accepts null for updatedAt, but records an error for a JSON null in
 * experiences, __type, objectId or className, and throws them together at the end. An absent
 * experiences key becomes an empty list, and the three base-object fields are set on the built
 * instance only when they were present. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.soldania.core.network.model.type

class WorkerExperienceReviewExperienceListOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerExperienceReviewExperienceListOutput>() {
  /**
   * The index of each name is what selectName returns, so the order must stay in step with the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updatedAt", "experiences",
      "__type", "objectId", "className")

  /**
   * The Date adapter comes from the Moshi instance passed to this constructor, so that instance
   * must be able to supply one when this adapter is built.
   */
  private val updatedAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "updatedAt")

  private val experiencesAdapter: JsonAdapter<List<WorkerExperienceOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerExperienceOutput::class.java),
      emptySet(), "experiences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): WorkerExperienceReviewExperienceListOutput {
    // Null values are collected and reported together once the object is read
    var errors: Set<String?> = emptySet()
    var updatedAt: Date? = null
    var experiences: List<WorkerExperienceOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is allowed here and leaves updatedAt null.
        0 -> updatedAt = updatedAtAdapter.fromJson(reader)
        1 -> {
          val result = experiencesAdapter.fromJson(reader)
          if (result == null) {
            // These errors use unexpectedNull messages, which differ from the missingProperty
            // messages in the two page adapters.
            errors = errors + EventModel.unexpectedNull("experiences", "experiences", reader).message
          } else {
            experiences = result
          }
        }
        2 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        3 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        4 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = result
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
    // All collected messages are joined with newlines and thrown as one JsonDataException.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // A missing experiences key leaves the variable null, so the list falls back to empty. A
    // missing updatedAt stays null.
    return WorkerExperienceReviewExperienceListOutput(
      updatedAt = updatedAt,
      experiences = experiences ?: emptyList()
    ).apply {
      // These fields are not constructor parameters, so they are assigned afterwards, and only
      // when their key was present.
      if (type != null) this.type = type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value_: WorkerExperienceReviewExperienceListOutput?) {
    if (value_ == null) {
      // toJson refuses a null value. Callers that need to write nulls must wrap the adapter with
      // nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updatedAt")
    updatedAtAdapter.toJson(writer, value_.updatedAt)
    writer.name("experiences")
    experiencesAdapter.toJson(writer, value_.experiences)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerExperienceReviewExperienceListOutput)"
}
