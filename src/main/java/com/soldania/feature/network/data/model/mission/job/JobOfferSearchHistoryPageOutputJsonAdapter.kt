/*
 * Converts a JSON object into a JobOfferSearchHistoryPageOutput and back. fromJson reads each key
 * once and skips unknown keys. It gathers a message for every null value instead of stopping at
 * the first one. It then builds the object with either the parsed list or the constructor default,
 * and sets the three inherited string fields on the result. toJson always writes all four keys in
 * one fixed order, and a single string adapter serves "__type", "objectId" and "className".
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class JobOfferSearchHistoryPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  /**
   * selectName returns a key's index in this list, so this order sets the when branches 0 to 3
   * below; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("history", "__type", "objectId", "className")

  private val historyAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.javaObjectType, JobOfferSearchHistoryOutput::class.java), emptySet(), "history")

  private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.javaObjectType, emptySet(), "__type")

  override fun fromJson(reader: JsonReader): Any? {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var history: Any? = null
    var type: Any? = null
    var objectId: Any? = null
    var className: Any? = null
    // Bit 0 is cleared once "history" is seen: -1 means the key is absent, and -1 and 0xfffffffe
    // gives -2, meaning it is present.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val value = historyAdapter.fromJson(reader)
          if (value == null) {
            // Parsing continues after a null so that one exception can name every null field in
            // the object.
            errors = errors + EventModel.unexpectedNull("history", "history", reader).message
          } else {
            // If the key repeats, the last non-null value wins.
            history = value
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
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      // This is thrown only after endObject, so the whole object has been consumed even when
      // parsing fails.
      throw JsonDataException(errors.joinToString("\n"))
    }
    // A missing "history" falls back to the constructor default.
    @Suppress("UNCHECKED_CAST")
    val result = if (_mask0 == -2) {
      JobOfferSearchHistoryPageOutput(
        history = history as List<JobOfferSearchHistoryOutput>,
      )
    } else {
      JobOfferSearchHistoryPageOutput()
    }
    // The inherited fields are set after construction and only when their keys were read, so a
    // missing key leaves the base class value untouched.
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
    // A value of any other type fails here with ClassCastException.
    value as JobOfferSearchHistoryPageOutput
    writer.beginObject()
    writer.name("history")
    historyAdapter.toJson(writer, value.history)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferSearchHistoryPageOutput)"
}
