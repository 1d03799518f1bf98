/*
 * Converts SalaryEstimationPageOutput to and from JSON through Moshi, with title and header
 * required and sections optional. fromJson reads names against a fixed options table, delegates
 * header and sections to their own adapters, and collects every error message before throwing them
 * as a single JsonDataException. A bit mask records whether sections appeared, which decides
 * whether the constructor receives the parsed list or falls back to its empty-list default. The
 * bookkeeping fields __type, objectId and className are assigned after construction, and toJson
 * writes all six names in the order of the options table.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

public class SalaryEstimationPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalaryEstimationPageOutput>() {
  /**
   * Index positions here are what selectName returns and what the when branches in fromJson match
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "header", "sections",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val salaryEstimationPageHeaderOutputAdapter: JsonAdapter<SalaryEstimationPageHeaderOutput>
      = moshi.adapter(SalaryEstimationPageHeaderOutput::class.java, emptySet(), "header")

  /**
   * Built from a parameterized List type so Moshi supplies an adapter that reads each element with
   * the section adapter.
   */
  private val listOfSalaryEstimationPageSectionOutputAdapter:
      JsonAdapter<List<SalaryEstimationPageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SalaryEstimationPageSectionOutput::class.java), emptySet(), "sections")

  public override fun fromJson(reader: JsonReader): SalaryEstimationPageOutput {
    // Errors are collected and reported together after the whole object was read.
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var header: SalaryEstimationPageHeaderOutput? = null
    var sections: List<SalaryEstimationPageSectionOutput>? = null
    var type_: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // All bits start set (-1); only bit 2 is cleared, and only when sections appears, so the mask
    // alone tells whether to pass the parsed list to the constructor.
    var _mask0 = -1
    var titleSet: Boolean = false
    var headerSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("title", "title", reader).message
          } else {
            title = _value
          }
          // Set even when the value was null, so an explicit null is reported once as unexpected
          // and never again as missing.
          titleSet = true
        }
        1 -> {
          val _value = salaryEstimationPageHeaderOutputAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("header", "header", reader).message
          } else {
            header = _value
          }
          headerSet = true
        }
        2 -> {
          val _value = listOfSalaryEstimationPageSectionOutputAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("sections", "sections", reader).message
          } else {
            sections = _value
          }
          // 0xfffffffb has every bit set except bit 2 (value 4), so -1 and 0xfffffffb gives
          // 0xfffffffb, which is -5 as an Int.
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type_ = _value
          }
        }
        4 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _value
          }
        }
        5 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = _value
          }
        }
      }
    }
    reader.endObject()
    // title and header get a missing-property message only when their name never appeared in the
    // object.
    if (!titleSet && title == null) {
      errors = errors + EventModel.missingProperty("title", "title", reader).message
    }
    if (!headerSet && header == null) {
      errors = errors + EventModel.missingProperty("header", "header", reader).message
    }
    // Every collected message is thrown together, one per line, after the whole object has been
    // consumed.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Example: with sections read the mask equals -5 and the parsed list is passed; without it the
    // mask stays -1 and the two-argument call uses the emptyList default.
    val _result = if (_mask0 == 0xfffffffb.toInt()) {
      SalaryEstimationPageOutput(
        title = title!!,
        header = header!!,
        sections = sections!!
      )
    } else {
      SalaryEstimationPageOutput(
        title = title!!,
        header = header!!
      )
    }
    // Bookkeeping fields are optional and are only overwritten when the JSON carried a non-null
    // value for them.
    if (type_ != null) {
      _result.type = type_
    }
    if (objectId != null) {
      _result.objectId = objectId
    }
    if (className != null) {
      _result.className = className
    }
    return _result
  }

  /**
   * A null value is refused instead of being written as JSON null; wrapping the adapter with
   * nullSafe() allows null.
   */
  public override fun toJson(writer: JsonWriter, value_: SalaryEstimationPageOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("header")
    salaryEstimationPageHeaderOutputAdapter.toJson(writer, value_.header)
    writer.name("sections")
    listOfSalaryEstimationPageSectionOutputAdapter.toJson(writer, value_.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * 51 is only the builder's starting capacity, not a limit on the text.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("FenraVanPageOutput").append(')') }
}
