/*
 * Converts AbsenceListSectionOutput to and from a JSON object. fromJson records in mask0 whether
 * sectionContent appeared, and gathers the null-value messages for every key into one
 * JsonDataException. Only then does it build the section, using the default empty list when the
 * key was absent. The three metadata keys are copied onto the result afterwards.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class AbsenceListSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbsenceListSectionOutput>() {
  /**
   * Positions here must match the when branches in fromJson: 0 is sectionContent, and 1 to 3 are
   * the metadata keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "__type",
      "objectId", "className")

  /**
   * Each list element is parsed by the AbsenceListCellOutput adapter, so an exception from one bad
   * cell propagates out of this section's fromJson.
   */
  private val sectionContentAdapter: JsonAdapter<List<AbsenceListCellOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AbsenceListCellOutput::class.java),
      emptySet(), "sectionContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "__type")

  override fun toString(): String = "GeneratedJsonAdapter(AbsenceListSectionOutput)"

  override fun fromJson(reader: JsonReader): AbsenceListSectionOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var sectionContent: List<AbsenceListCellOutput>? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    // -1 means sectionContent was not seen; reading that key, even with a null value, sets mask0
    // to 0xfffffffe, which selects the full constructor below.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = sectionContentAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = value
          }
          mask0 = 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null sectionContent has already put a message in errors, so if the code reaches the
    // constructor with the mask cleared, the list is non-null.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    val result = if (mask0 == 0xfffffffe.toInt()) {
      AbsenceListSectionOutput(sectionContent!!)
    } else {
      // sectionContent was absent from the JSON, so the constructor's default applies
      AbsenceListSectionOutput()
    }
    // Metadata replaces the result's values only when the JSON carried them as non-null strings.
    _type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AbsenceListSectionOutput?) {
    if (value == null) {
      // Null values are rejected; wrap this adapter with nullSafe() to write them.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
