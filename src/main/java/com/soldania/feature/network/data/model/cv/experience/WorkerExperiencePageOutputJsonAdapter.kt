/*
 * Converts WorkerExperiencePageOutput to and from JSON with Moshi. fromJson reads the keys in any
 * order and skips unknown ones. It collects an error for each JSON null in sections, __type,
 * objectId or className, and throws all of them together after the object closes. A bit mask
 * records which constructor parameters with defaults were seen, so that absent keys fall back to
 * the defaults. The three base-object fields are then set on the built instance. toJson always
 * writes all five keys.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class WorkerExperiencePageOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerExperiencePageOutput>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * numbers in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections",
      "needToAskReferralConsent", "__type", "objectId", "className")

  private val sectionsAdapter: JsonAdapter<List<WorkerExperiencePageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerExperiencePageSectionOutput::class.java), emptySet(), "sections")

  private val needToAskReferralConsentAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needToAskReferralConsent")

  /**
   * One String adapter serves __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): WorkerExperiencePageOutput {
    // Null values are collected and reported together once the object is read
    var errors: Set<String?> = emptySet()
    var sections: List<WorkerExperiencePageSectionOutput>? = null
    var needToAskReferralConsent: Boolean? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // The mask starts with all bits set, and each key that appears clears one bit. Bit 0x1 stands
    // for sections and bit 0x2 for needToAskReferralConsent.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // sections
          val result = sectionsAdapter.fromJson(reader)
          // A JSON null for sections does not stop parsing. It only adds a message, so that every
          // bad field is reported at once.
          if (result == null) {
            errors = errors + EventModel.missingProperty("sections", "sections", reader).message
          } else {
            sections = result
          }
          // The bit is cleared even when the value was null, but in that case the error above
          // throws before sections!! is evaluated.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // needToAskReferralConsent
          needToAskReferralConsent = needToAskReferralConsentAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // __type
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        3 -> {
          // objectId
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        4 -> {
          // className
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + EventModel.missingProperty("className", "className", reader).message
          } else {
            className = result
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
    // The messages are joined with newlines into a single JsonDataException.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Example: if both keys appear, the mask is 0xfffffffc and the constructor gets both values.
    // If only sections appears, the mask is 0xfffffffe, bit 0x2 is still set, and the flag becomes
    // null.
    return if (_mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WorkerExperiencePageOutput(
        sections = sections!!,
        needToAskReferralConsent = needToAskReferralConsent
      )
    } else {
      // Fall back to the constructor defaults for properties missing from the JSON
      WorkerExperiencePageOutput(
        sections = if ((_mask0 and 0x1) != 0) listOf() else sections!!,
        needToAskReferralConsent = if ((_mask0 and 0x2) != 0) null else needToAskReferralConsent
      )
    }.apply {
      // These fields are not constructor parameters, so they are assigned afterwards, and only
      // when their key was present in the JSON.
      if (type != null) this.type = type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value_: WorkerExperiencePageOutput?) {
    if (value_ == null) {
      // toJson refuses a null value. Callers that need to write nulls must wrap the adapter with
      // nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("needToAskReferralConsent")
    needToAskReferralConsentAdapter.toJson(writer, value_.needToAskReferralConsent)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerExperiencePageOutput)"
}
