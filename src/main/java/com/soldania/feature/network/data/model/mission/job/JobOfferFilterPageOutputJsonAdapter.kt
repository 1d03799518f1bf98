/*
 * Reads and writes JobOfferFilterPageOutput as a JSON object with Moshi. The object holds a
 * filters list plus the __type, objectId and className keys. fromJson walks the object once and
 * matches each key by its index in options. It gathers null-value errors in a set and notes in
 * _mask0 whether filters appeared. Only after endObject does it throw the joined errors or build
 * the result, then assign the three string keys to it. toJson writes all four keys in a fixed
 * order through the same two delegate adapters.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class JobOfferFilterPageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobOfferFilterPageOutput>() {
  /**
   * selectName returns a key's position here, 0 for filters through 3 for className, so the when
   * branches in fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filters", "__type", "objectId",
      "className")

  private val filtersAdapter: JsonAdapter<List<JobOfferFilterOutput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JobOfferFilterOutput::class.java),
      emptySet(), "filters")

  /**
   * One non-null String adapter serves __type, objectId and className alike, for reading and
   * writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferFilterPageOutput)"

  override fun fromJson(reader: JsonReader): JobOfferFilterPageOutput {
    var errors: Set<String?> = emptySet()
    var filters: List<JobOfferFilterOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // _mask0 starts with every bit set, and reading filters clears bit 0, so -1 afterwards means
    // the key was absent and -2 that it was present.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = filtersAdapter.fromJson(reader)
          if (value == null) {
            // A JSON null for filters is recorded rather than thrown at once, so parsing goes on
            // and all such errors in the object are reported together.
            errors = errors + EventModel.unexpectedNull("filters", "filters", reader).message
          } else {
            filters = value
          }
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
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
    // filters is non-null in this branch, because a null value for it would have added an error
    // and thrown above.
    val result = if (_mask0 == -2) {
      JobOfferFilterPageOutput(
        filters = filters!!
      )
    } else {
      // "filters" was absent, so the constructor default applies.
      JobOfferFilterPageOutput()
    }
    // Only keys that were present with a non-null value overwrite the new object's properties;
    // absent ones keep what construction left.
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

  override fun toJson(writer: JsonWriter, value: JobOfferFilterPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters")
    filtersAdapter.toJson(writer, value.filters)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
