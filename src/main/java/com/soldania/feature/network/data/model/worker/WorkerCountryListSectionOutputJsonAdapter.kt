/*
 * Reads and writes the JSON form of WorkerCountryListSectionOutput with Moshi: a required
 * "sectionTitle" string and "sectionContent" array of countries, plus optional "__type",
 * "objectId" and "className" strings. One string adapter serves the title and the three optional
 * keys, and a list adapter decodes the countries through whatever adapter the Moshi instance holds
 * for WorkerCountryOutput. fromJson reads the object in one pass, collects every null or missing
 * required value as a message, and throws them together before building anything. toJson writes
 * all five keys in a fixed order.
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

class WorkerCountryListSectionOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<WorkerCountryListSectionOutput>() {
  /**
   * The position of each name is the index selectName returns, which the when branches in fromJson
   * match as 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle",
      "sectionContent", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")
  private val sectionContentAdapter: JsonAdapter<List<WorkerCountryOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerCountryOutput::class.java),
      emptySet(), "sectionContent")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WorkerCountryListSectionOutput").append(')') }

  override fun fromJson(reader: JsonReader): WorkerCountryListSectionOutput {
    var sectionTitle: String? = null
    var sectionContent: List<WorkerCountryOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var sectionTitleNull = false
    var sectionContentNull = false
    var _errors_ = emptySet<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in the options give -1 and are skipped together with their values, so extra
      // fields in the payload do not cause an error.
      when (reader.selectName(options)) {
        0 -> {
          sectionTitle = stringAdapter.fromJson(reader)
          if (sectionTitle == null) {
            _errors_ = _errors_ + unexpectedNull("sectionTitle", "sectionTitle", reader).message
            sectionTitleNull = true
          }
        }
        1 -> {
          sectionContent = sectionContentAdapter.fromJson(reader)
          if (sectionContent == null) {
            _errors_ = _errors_ + unexpectedNull("sectionContent", "sectionContent",
                reader).message
            sectionContentNull = true
          }
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          // A null for an optional key is still reported, so
          // {"sectionTitle":"A","sectionContent":[],"__type":null} throws even though __type may
          // be left out.
          if (type == null)  _errors_ = _errors_ + unexpectedNull("__type", "__type", reader).message
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null)  _errors_ = _errors_ + unexpectedNull("objectId", "objectId",
              reader).message
        }
        4 -> {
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
    if (!sectionTitleNull && sectionTitle == null)  _errors_ = _errors_ +
        missingProperty("sectionTitle", "sectionTitle", reader).message

    // Example: {"sectionTitle":null} gives one unexpected-null message for the title and one
    // missing message for sectionContent, so the thrown exception carries two lines.
    if (!sectionContentNull && sectionContent == null)  _errors_ = _errors_ +
        missingProperty("sectionContent", "sectionContent", reader).message

    if (_errors_.isNotEmpty()) {
      throw JsonDataException(_errors_.joinToString("\n"))
    }
    val _result = WorkerCountryListSectionOutput(
    sectionTitle = sectionTitle!!,
    sectionContent = sectionContent!!)
    if (type != null) _result.type = type
    if (objectId != null) _result.objectId = objectId
    if (className != null) _result.className = className
    return _result
  }

  override fun toJson(writer: JsonWriter, value: WorkerCountryListSectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
