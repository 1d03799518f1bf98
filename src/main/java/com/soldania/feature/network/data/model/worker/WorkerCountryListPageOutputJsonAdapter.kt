/*
 * Reads and writes the JSON form of WorkerCountryListPageOutput with Moshi: a "sections" array of
 * section objects plus the optional "__type", "objectId" and "className" strings. The Moshi
 * instance given to the constructor supplies a list adapter for the sections and one string
 * adapter shared by the three string keys. fromJson walks the object once and gathers every null
 * or missing problem into a set of messages. It builds the result only after the whole object has
 * been read and no problem was found, and toJson writes the four keys back in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerCountryListPageOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<WorkerCountryListPageOutput>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so 0 is sections
   * and 3 is className; adding or reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type", "objectId",
      "className")

  private val sectionsAdapter: JsonAdapter<List<WorkerCountryListSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerCountryListSectionOutput::class.java),
      emptySet(), "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WorkerCountryListPageOutput").append(')') }

  override fun fromJson(reader: JsonReader): WorkerCountryListPageOutput {
    var sections: List<WorkerCountryListSectionOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var sectionsNull = false
    // A set rather than a list, so an identical message produced twice collapses into one line of
    // the final exception.
    var _errors_ = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "sections" appears twice the later value wins, but an earlier null has already left
          // its error in the set, so {"sections":null,"sections":[]} still throws.
          sections = sectionsAdapter.fromJson(reader)
          if (sections == null) {
            _errors_ = _errors_ + unexpectedNull("sections", "sections", reader).message
            sectionsNull = true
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
    if (!sectionsNull && sections == null)  _errors_ = _errors_ + missingProperty("sections",
        "sections", reader).message

    // Example: {"__type":null} with no sections yields two messages, one for the null __type and
    // one for the missing sections, joined by a newline into one JsonDataException.
    if (_errors_.isNotEmpty()) {
      throw JsonDataException(_errors_.joinToString("\n"))
    }
    val _result = WorkerCountryListPageOutput(
    sections = sections!!.toMutableList())
    if (type != null) _result.type = type
    if (objectId != null) _result.objectId = objectId
    if (className != null) _result.className = className
    return _result
  }

  override fun toJson(writer: JsonWriter, value: WorkerCountryListPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
