/*
 * Reads and writes the JSON form of WorkerCountryOutput with Moshi: a required "title" string plus
 * optional "__type", "objectId" and "className" strings, all handled by one string adapter taken
 * from the constructor's Moshi. fromJson reads the whole object first, gathers each null or
 * missing problem into a set of messages, and throws them as one JsonDataException before any
 * object is built. Values that pass go into the constructor or are set on the result afterwards,
 * and toJson writes the four keys back in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerCountryOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerCountryOutput>() {
  /**
   * Indices 0 to 3 from selectName map to title, __type, objectId and className in this order,
   * matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "__type", "objectId",
      "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WorkerCountryOutput").append(')') }

  override fun fromJson(reader: JsonReader): WorkerCountryOutput {
    var title: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var titleNull = false
    var _errors_ = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            _errors_ = _errors_ + unexpectedNull("title", "title", reader).message
            titleNull = true
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null)  _errors_ = _errors_ + unexpectedNull("__type", "__type", reader).message
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null)  _errors_ = _errors_ + unexpectedNull("objectId", "objectId",
              reader).message
        }
        3 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null)  _errors_ = _errors_ + unexpectedNull("className", "className",
              reader).message
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property that was read as null is already reported and is not reported missing as well.
    if (!titleNull && title == null) _errors_ = _errors_ + missingProperty("title", "title",
        reader).message

    // Example: {"title":null} reports only the null title, while {} reports only the missing
    // title; each gives a one-line exception.
    if (_errors_.isNotEmpty()) {
      throw JsonDataException(_errors_.joinToString("\n"))
    }
    val _result = WorkerCountryOutput(
    title = title!!)
    // The optional strings are set only when they were present and non-null, leaving whatever the
    // new object holds for absent keys.
    if (type != null) _result.type = type
    if (objectId != null) _result.objectId = objectId
    if (className != null) _result.className = className
    return _result
  }

  override fun toJson(writer: JsonWriter, value: WorkerCountryOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
