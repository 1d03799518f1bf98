/*
 * Converts SalaryEstimationPageSectionOutput to and from JSON with Moshi. fromJson walks the
 * object once and keeps each known field in a local. It gathers every problem as a message instead
 * of stopping at the first, and only then either throws one JsonDataException or builds the
 * object. The base fields __type, objectId and className are not constructor parameters, so they
 * are set on the result after it is built, and only when present. toJson writes all six names, in
 * a fixed order.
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

public class SalaryEstimationPageSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalaryEstimationPageSectionOutput>() {
  /**
   * The index of a name in this list is the value selectName returns, so the when branches in
   * fromJson depend on this order; names not in the list give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent",
      "sectionType", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")

  private val listOfSalaryEstimationPageCellOutputAdapter:
      JsonAdapter<List<SalaryEstimationPageCellOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SalaryEstimationPageCellOutput::class.java),
      emptySet(), "sectionContent")

  public override fun fromJson(reader: JsonReader): SalaryEstimationPageSectionOutput {
    // Errors are collected and reported together after the whole object was read.
    var errors: Set<String?> = emptySet()
    var sectionTitle: String? = null
    var sectionContent: List<SalaryEstimationPageCellOutput>? = null
    var sectionType: String? = null
    var type_: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Bit 1 is cleared when sectionContent appears in the JSON, and it decides which constructor
    // call is used below. The Set flags record that a required name was seen, even when its value
    // was null.
    var _mask0 = -1
    var sectionTitleSet: Boolean = false
    var sectionTypeSet: Boolean = false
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
            errors = errors + EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
          } else {
            sectionTitle = _value
          }
          // Marked as seen even after a null, so the missing check below does not add a second
          // message for the same field.
          sectionTitleSet = true
        }
        1 -> {
          val _value = listOfSalaryEstimationPageCellOutputAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = _value
          }
          // Example: -1 and 0xfffffffd leaves 0xfffffffd, the value the build step compares
          // against.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + EventModel.unexpectedNull("sectionType", "sectionType", reader).message
          } else {
            sectionType = _value
          }
          sectionTypeSet = true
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
    // A required field is reported missing only when its name never appeared; a null value was
    // already reported above.
    if (!sectionTitleSet && sectionTitle == null) {
      errors = errors + EventModel.missingProperty("sectionTitle", "sectionTitle", reader).message
    }
    if (!sectionTypeSet && sectionType == null) {
      errors = errors + EventModel.missingProperty("sectionType", "sectionType", reader).message
    }
    // All messages are joined with newlines into one exception, so a caller sees every bad field
    // at once; because errors is a Set, identical messages appear only once.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // With sectionContent present, the parsed list is passed; without it, the two-argument call
    // keeps the emptyList() default. A null list cannot reach this point, since it added an error
    // above.
    val _result = if (_mask0 == 0xfffffffd.toInt()) {
      SalaryEstimationPageSectionOutput(
        sectionTitle = sectionTitle!!,
        sectionContent = sectionContent!!,
        sectionType = sectionType!!
      )
    } else {
      SalaryEstimationPageSectionOutput(
        sectionTitle = sectionTitle!!,
        sectionType = sectionType!!
      )
    }
    // Absent base fields keep whatever value the newly built object already holds.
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
   * Null input is rejected instead of being written as JSON null; as the message says, the adapter
   * must be wrapped in nullSafe() for that.
   */
  public override fun toJson(writer: JsonWriter, value_: SalaryEstimationPageSectionOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("sectionContent")
    listOfSalaryEstimationPageCellOutputAdapter.toJson(writer, value_.sectionContent)
    writer.name("sectionType")
    stringAdapter.toJson(writer, value_.sectionType)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("FenraVanPageSectionOutput").append(')') }
}
