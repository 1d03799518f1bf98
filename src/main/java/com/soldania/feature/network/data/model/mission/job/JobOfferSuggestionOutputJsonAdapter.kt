/*
 * Reads a JSON object into a JobOfferSuggestionOutput and writes one back. fromJson walks the keys
 * once, skips unknown ones and collects a message for each null value. A bit mask records which of
 * title and count were present. It then picks the constructor call that passes only those fields,
 * so missing fields take their defaults. The inherited string fields are applied afterwards, and
 * toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class JobOfferSuggestionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  /**
   * The index order must match the when branches: 0 is title, 1 is count, and 2 to 4 are the
   * inherited fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "count", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.javaObjectType, emptySet(), "title")

  private val intAdapter: JsonAdapter<Any?> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun fromJson(reader: JsonReader): Any? {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var title: Any? = null
    // count holds a plain Int that starts at 0, so only the mask tells whether it was actually
    // read.
    var count = 0
    var type: Any? = null
    var objectId: Any? = null
    var className: Any? = null
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          // Bit 0 marks title as present.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("count", "count", reader).message
          } else {
            // The adapter hands back a boxed value, which is unboxed here through Number.
            count = (value as Number).toInt()
          }
          // Bit 1 marks count as present. For example, {"count":5} alone gives -1 and 0xfffffffd =
          // -3, so the when below calls JobOfferSuggestionOutput(count = 5) and title stays "".
          // With both keys present, the mask is -4.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }

        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }

        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    // A null in any field fails the whole object, even when the other fields parsed.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Fields missing from the JSON fall back to the constructor defaults.
    val result = when (_mask0) {
      -4 -> JobOfferSuggestionOutput(
        title = title as String,
        count = count,
      )
      -3 -> JobOfferSuggestionOutput(count = count)
      -2 -> JobOfferSuggestionOutput(title = title as String)
      else -> JobOfferSuggestionOutput()
    }
    // type, objectId and className are assigned only when read, and never through the constructor.
    return result.apply {
      if (type !== null) {
        this.type = type as String
      }
      if (objectId !== null) {
        this.objectId = objectId as String
      }
      if (className !== null) {
        this.className = className as String
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Casts the untyped value; a value of another type throws ClassCastException.
    value as JobOfferSuggestionOutput
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferSuggestionOutput)"
}
