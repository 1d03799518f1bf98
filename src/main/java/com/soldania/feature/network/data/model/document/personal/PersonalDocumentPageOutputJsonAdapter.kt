/*
 * Converts a JSON object to a PersonalDocumentPageOutput and back, handing the info block and the
 * section list to adapters taken from the shared Moshi instance. Reading keeps every field in a
 * local variable and records each problem in an error set rather than stopping at the first one.
 * It builds the object only after the closing brace is read and no errors remain. The __type,
 * objectId and className values are assigned after construction, because the constructor accepts
 * only blocInfo and sections.
 */
package com.soldania.feature.network.data.model.document.personal

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.soldania.core.network.model.type

class PersonalDocumentPageOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalDocumentPageOutput>() {
  /**
   * selectName returns the position of a key in this list, so the branches of the when in fromJson
   * must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blocInfo", "sections", "__type", "objectId",
      "className")

  /**
   * This adapter is nullable, so a JSON null for blocInfo is accepted and leaves the field null,
   * while the other keys in this adapter report null as an error.
   */
  private val nullableDSBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput?> =
      moshi.adapter<DSBlocInfoOutput?>(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  private val listOfPersonalDocumentPageSectionOutputAdapter:
      JsonAdapter<List<PersonalDocumentPageSectionOutput>> =
      moshi.adapter<List<PersonalDocumentPageSectionOutput>>(Types.newParameterizedType(List::class.java,
      PersonalDocumentPageSectionOutput::class.java), emptySet(), "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__type")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PersonalDocumentPageOutput {
    // Errors go into a set, so identical messages merge into one; at the end they are joined with
    // newlines into a single JsonDataException.
    val _errs = mutableSetOf<String?>()
    reader.beginObject()
    var blocInfo: DSBlocInfoOutput? = null
    var sections: List<PersonalDocumentPageSectionOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var sections_seen: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          blocInfo = nullableDSBlocInfoOutputAdapter.fromJson(reader)
        }
        1 -> {
          val _value = listOfPersonalDocumentPageSectionOutputAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("sections", "sections", reader).message)
            // Marking the key as seen keeps the missing-property check below from adding a second
            // error for the same key; for example, {"sections":null} produces only the
            // unexpected-null message.
            sections_seen = true
          } else {
            sections = _value
          }
        }
        2 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("__type", "__type", reader).message)
          } else {
            type = _value
          }
        }
        3 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("objectId", "objectId", reader).message)
          } else {
            objectId = _value
          }
        }
        4 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            _errs.add(unexpectedNull("className", "className", reader).message)
          } else {
            className = _value
          }
        }
        -1 -> {
          // An unknown key is read and discarded together with its whole value, so extra fields do
          // not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this error means the sections key never appeared in the object.
    if (!sections_seen && sections == null) {
      _errs.add(missingProperty("sections", "sections", reader).message)
    }
    if (_errs.isNotEmpty()) {
      throw JsonDataException(_errs.joinToString("\n"))
    }
    val result = PersonalDocumentPageOutput(
      blocInfo = blocInfo,
      sections = sections!!
    )
    // If a base key is absent, the new object keeps whatever value it already holds for that
    // field.
    type?.let{ result.type = it }
    objectId?.let{ result.objectId = it }
    className?.let{ result.className = it}
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PersonalDocumentPageOutput?) {
    if (value_ == null) {
      // To write a null page, callers must wrap this adapter with nullSafe(); otherwise all five
      // keys are written in the fixed order below.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blocInfo")
    nullableDSBlocInfoOutputAdapter.toJson(writer, value_.blocInfo)
    writer.name("sections")
    listOfPersonalDocumentPageSectionOutputAdapter.toJson(writer, value_.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ObveDorPageOutput)"
}
