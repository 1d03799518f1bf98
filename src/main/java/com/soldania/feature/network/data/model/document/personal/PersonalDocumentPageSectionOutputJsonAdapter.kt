/*
 * Converts one section object between JSON and PersonalDocumentPageSectionOutput, handing the
 * title and base strings, the document list and the grouped flag to adapters from the shared Moshi
 * instance. fromJson accepts keys in any order and stores them in local variables. It collects
 * every bad value in a set and throws them all together once the object is closed, so a caller
 * sees every problem in a section at once. Only sectionContent is required; the title and grouped
 * fall back to defaults, and the base fields are assigned to the result after construction.
 */
package com.soldania.feature.network.data.model.document.personal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.soldania.core.network.model.type

class PersonalDocumentPageSectionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalDocumentPageSectionOutput>() {
  /**
   * Order matters here: index 0 is sectionTitle and index 5 is className, and the when branches
   * below must use the same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent", "grouped", "__type",
      "objectId", "className")

  /**
   * This one adapter reads both sectionTitle and the three base string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sectionTitle")

  private val listOfPersonalDocumentOutputAdapter:
      JsonAdapter<List<PersonalDocumentOutput>> =
      moshi.adapter<List<PersonalDocumentOutput>>(Types.newParameterizedType(List::class.java,
      PersonalDocumentOutput::class.java), emptySet(), "sectionContent")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "grouped")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PersonalDocumentPageSectionOutput {
    val _errs = mutableSetOf<String?>()
    reader.beginObject()
    var sectionTitle: String? = null
    var sectionContent: List<PersonalDocumentOutput>? = null
    // If grouped is absent it stays false; only an explicit JSON null for it counts as an error.
    var grouped: Boolean = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var sectionContent_seen: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            // An explicit null title is an error, but a missing title is allowed.
            _errs.add(unexpectedNull("sectionTitle", "sectionTitle", reader).message)
          } else {
            sectionTitle = _value
          }
        }
        1 -> {
          val _value = listOfPersonalDocumentOutputAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("sectionContent", "sectionContent", reader).message)
            // This flag is set only on a null value, so the missing-property check below adds
            // nothing more; {"sectionContent":null} therefore reports one message instead of two.
            sectionContent_seen = true
          } else {
            sectionContent = _value
          }
        }
        2 -> {
          val _value = booleanAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("grouped", "grouped", reader).message)
          } else {
            grouped = _value
          }
        }
        3 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("__type", "__type", reader).message)
          } else {
            type = _value
          }
        }
        4 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("objectId", "objectId", reader).message)
          } else {
            objectId = _value
          }
        }
        5 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("className", "className", reader).message)
          } else {
            className = _value
          }
        }
        -1 -> {
          reader.skipName()
          // An extra key is skipped together with its value, including any nested objects or
          // arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"sectionTitle":"A"} with no sectionContent ends up here with a
    // missing-property error.
    if (!sectionContent_seen && sectionContent == null) {
      _errs.add(missingProperty("sectionContent", "sectionContent", reader).message)
    }
    if (_errs.isNotEmpty()) {
      // For example, {"sectionTitle":null} with no sectionContent produces a two-line message: one
      // line for the null title and one for the missing content.
      throw JsonDataException(_errs.joinToString("\n"))
    }
    // An absent sectionTitle falls back to the constructor default.
    val result = if (sectionTitle == null) {
      PersonalDocumentPageSectionOutput(
        sectionContent = sectionContent!!,
        grouped = grouped
      )
    } else {
      PersonalDocumentPageSectionOutput(
        sectionTitle = sectionTitle,
        sectionContent = sectionContent!!,
        grouped = grouped
      )
    }
    // These fields are set here because the constructor does not accept them; an absent key leaves
    // the value the object already holds.
    type?.let{ result.type = it }
    objectId?.let{ result.objectId = it }
    className?.let{ result.className = it}
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PersonalDocumentPageSectionOutput?) {
    if (value_ == null) {
      // To write a null section, callers must wrap this adapter with nullSafe(); otherwise each
      // key is written in this order, with grouped always written as a boolean.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("sectionContent")
    listOfPersonalDocumentOutputAdapter.toJson(writer, value_.sectionContent)
    writer.name("grouped")
    booleanAdapter.toJson(writer, value_.grouped)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ObveDorPageSectionOutput)"
}
