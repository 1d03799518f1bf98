/*
 * Converts between JSON objects and CertificatListOutput, where both constructor fields are
 * optional. fromJson reads keys in one pass and clears a bit in mask0 for each constructor field
 * it finds. It throws once for any null values, then calls the constructor directly when both
 * fields were read, or supplies the defaults for fields that were not read. The base fields
 * __type, objectId and className are set afterward, and only when present. toJson writes all five
 * keys.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class CertificatListOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CertificatListOutput>() {
  /**
   * Index order fixes the branch numbers: certificats 0, degreeTypeTitle 1, __type 2, objectId 3,
   * className 4, and other keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("certificats",
      "degreeTypeTitle", "__type", "objectId", "className")

  /**
   * This adapter reads and writes the certificats array, and each element goes through the adapter
   * that the Moshi instance provides for CertificatOutput.
   */
  private val listAdapter: JsonAdapter<List<CertificatOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CertificatOutput::class.java),
      emptySet(), "certificats")

  /**
   * Although created for degreeTypeTitle, this adapter also handles the three base fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "degreeTypeTitle")

  override fun fromJson(reader: JsonReader): CertificatListOutput {
    var certificats: List<CertificatOutput>? = null
    var degreeTypeTitle: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    // Each set bit marks a constructor parameter that keeps its default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = listAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("certificats", "certificats", reader).message
          } else {
            certificats = _result
          }
          // Bit 0 is cleared even when the value was null, but that case has already recorded an
          // error, and the method throws before any constructor call.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("degreeTypeTitle", "degreeTypeTitle", reader).message
          } else {
            degreeTypeTitle = _result
          }
          // Bit 1 tracks degreeTypeTitle in the same way that bit 0 tracks certificats.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = _result
          }
        }
        3 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _result
          }
        }
        4 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = _result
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
    // Because any present-but-null key throws here, the casts below never meet a null from a key
    // that was read.
    if (_errors.isNotEmpty()) {
      throw JsonDataException(_errors.joinToString(separator = "\n"))
    }
    val result: CertificatListOutput
    // -4 is -1 with bits 0 and 1 cleared, so both fields were read. For example, input with only
    // certificats leaves mask0 at -2, so the else branch passes "" for degreeTypeTitle.
    if (mask0 == -4) {
      result = CertificatListOutput(
          certificats as List<CertificatOutput>,
          degreeTypeTitle as String
      )
    } else {
      // Parameters that were never read take the constructor defaults.
      result = CertificatListOutput(
          if ((mask0 and 1) != 0) listOf() else certificats as List<CertificatOutput>,
          if ((mask0 and 2) != 0) "" else degreeTypeTitle as String
      )
    }
    // The base fields are assigned after construction because they are not constructor parameters,
    // and an absent key leaves the instance's own value unchanged.
    return result.apply {
      if (__type != null) {
        this.type  = __type
      }
      if (objectId != null) {
        this.objectId  = objectId
      }
      if (className != null) {
        this.className  = className
      }
    }
  }

  /**
   * Every key is written, including certificats and degreeTypeTitle when they still hold their
   * defaults, so the output always carries all five names.
   */
  override fun toJson(writer: JsonWriter, value: CertificatListOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("certificats")
    listAdapter.toJson(writer, value.certificats)
    writer.name("degreeTypeTitle")
    stringAdapter.toJson(writer, value.degreeTypeTitle)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CertificatListOutput)"
}
