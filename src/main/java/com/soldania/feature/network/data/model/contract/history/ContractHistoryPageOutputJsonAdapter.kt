/*
 * Converts JSON objects to and from ContractHistoryPageOutput for Moshi. fromJson hands the date
 * and company objects to one shared section adapter and reads the three inherited strings with a
 * string adapter. It collects every null or absent required value as a message and throws them
 * together once the object is closed. The instance is built only after that check, with the
 * inherited fields copied on afterwards. toJson writes the five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContractHistoryPageOutputJsonAdapter (
  moshi: Moshi
) : JsonAdapter<ContractHistoryPageOutput>() {
  /**
   * The index order here is what the when branches in fromJson match on: 0 date, 1 company, 2
   * __type, 3 objectId, 4 className.
   */
  private val options: JsonReader.Options

  private val sectionAdapter: JsonAdapter<ContractHistoryPageSectionOutput>

  private val stringAdapter: JsonAdapter<String>

  init {
    options = JsonReader.Options.of("date", "company", "__type",
        "objectId", "className")
    // A single section adapter serves both date and company, since they share a type.
    sectionAdapter = moshi.adapter(ContractHistoryPageSectionOutput::class.java, emptySet(), "date")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "__type")
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter")
      append("(ContractHistoryPageOutput)")
  }

  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override fun fromJson(reader: JsonReader): ContractHistoryPageOutput {
    var _errorMessages_ : Set<String?> = setOf()
    reader.beginObject()
    var date: ContractHistoryPageSectionOutput? = null
    var dateMissing: Boolean = false
    var company: ContractHistoryPageSectionOutput? = null
    var companyMissing: Boolean = false
    var __type_: String? = null
    var objectId_: String? = null
    var className_: String? = null
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null date records an unexpectedNull message and sets dateMissing, which keeps the
        // post-loop check from adding a second message for the same key. Exceptions thrown inside
        // the section adapter propagate at once.
        0 -> {
          val fromJson = sectionAdapter.fromJson(reader) ?: run {
                _errorMessages_ += Util.unexpectedNull("date", "date", reader).message
                dateMissing = true
                continue
          }
          date = fromJson
        }
        1 -> {
          val fromJson = sectionAdapter.fromJson(reader) ?: run {
                _errorMessages_ += Util.unexpectedNull("company", "company", reader).message
                companyMissing = true
                continue
          }
          company = fromJson
        }
        // Null inherited values are errors too, but these keys may be absent without one.
        2 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("__type", "__type", reader).message
                continue }
          __type_ = fromJson
        }
        3 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("objectId",
                      "objectId", reader).message
                continue }
          objectId_ = fromJson
        }
        4 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run {
            _errorMessages_ += Util.unexpectedNull("className", "className", reader).message
            continue }
          className_ = fromJson
        }
        }
    }
    reader.endObject()
    // Example: {"date":{...}} with no company key leaves company null and companyMissing false, so
    // a missingProperty message for company is added.
    if (!dateMissing && date == null) {
      _errorMessages_ += Util.missingProperty("date", "date", reader).message
    }
    if (!companyMissing && company == null) {
      _errorMessages_ += Util.missingProperty("company", "company", reader).message
    }
    if (_errorMessages_.size != 0) {
        throw JsonDataException(_errorMessages_.joinToString("\n"))
    }
    // The assertions hold because a null date or company would already have produced a message and
    // thrown above.
    return ContractHistoryPageOutput(
        date = date!!,
        company = company!!
      ).apply {
          if (__type_ != null)
              __type = __type_
          if (objectId_ != null)
              objectId = objectId_
          if (className_ != null)
              className = className_
      }
  }

  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override fun toJson(writer: JsonWriter, value: ContractHistoryPageOutput?) {
    // Writing requires a non-null value; nullSafe() must wrap this adapter for null output.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
        sectionAdapter.toJson(writer, value.date)
    writer.name("company")
        sectionAdapter.toJson(writer, value.company)
    writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
        stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
