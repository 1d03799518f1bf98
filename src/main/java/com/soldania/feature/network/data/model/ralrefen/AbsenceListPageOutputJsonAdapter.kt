/*
 * Converts AbsenceListPageOutput to and from a JSON object. fromJson uses the bits of mask0 to
 * track which defaulted properties appeared, and throws one JsonDataException holding every
 * null-value message. It then calls the constructor with only the properties it saw, so the rest
 * keep their defaults, and sets the metadata keys on the result afterwards.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class AbsenceListPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbsenceListPageOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "bloc", "__type",
      "objectId", "className")

  /**
   * Reads the sections array as a List of AbsenceListSectionOutput, with each element read by the
   * adapter Moshi supplies for that type.
   */
  private val sectionsAdapter: JsonAdapter<List<AbsenceListSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AbsenceListSectionOutput::class.java),
      emptySet(), "sections")

  private val blocAdapter: JsonAdapter<DSBlocInfoOutput> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "bloc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "__type")

  override fun toString(): String = "GeneratedJsonAdapter(AbsenceListPageOutput)"

  override fun fromJson(reader: JsonReader): AbsenceListPageOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var sections: List<AbsenceListSectionOutput>? = null
    var bloc: DSBlocInfoOutput? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    // mask0 starts with every bit set; bit 0 is cleared when "sections" is read and bit 1 when
    // "bloc" is read, even if the value then proves null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = sectionsAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("sections", "sections", reader).message
          } else {
            sections = value
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike sections, a null bloc is accepted and stored as null without an error.
          bloc = blocAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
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
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Example: JSON with only "bloc" leaves mask0 as 0xfffffffd, which fails the first test and
    // the bit-0 test but passes the bit-1 test, so sections falls back to its empty-list default.
    val result = when {
      // Both bits cleared means both keys were present; sections!! cannot fail because a null
      // sections value has already thrown.
      mask0 == 0xfffffffc.toInt() -> AbsenceListPageOutput(sections!!, bloc)
      // Properties absent from the JSON keep the constructor's defaults
      (mask0 and 0x1) == 0 -> AbsenceListPageOutput(sections = sections!!)
      (mask0 and 0x2) == 0 -> AbsenceListPageOutput(bloc = bloc)
      else -> AbsenceListPageOutput()
    }
    _type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AbsenceListPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    // The bloc name is always written, whatever its value; how a null bloc is written is left to
    // blocAdapter.
    writer.name("bloc")
    blocAdapter.toJson(writer, value.bloc)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
