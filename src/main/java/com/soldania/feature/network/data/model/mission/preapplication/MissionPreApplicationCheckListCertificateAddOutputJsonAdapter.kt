/*
 * Reads and writes MissionPreApplicationCheckListCertificateAddOutput as a JSON object through
 * Moshi. fromJson walks the object once and stores each decoded value in a local chosen by its
 * index in the options table. After the loop it checks for absent required properties, throws one
 * JsonDataException listing every problem, and only then builds the object and copies over the
 * three optional values. toJson names all eight properties in a fixed order. Both methods use only
 * the adapters built once in the constructor.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class MissionPreApplicationCheckListCertificateAddOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MissionPreApplicationCheckListCertificateAddOutput>() {
  /**
   * Order matters: selectName returns the position in this list, so 0 is "title" and 7 is
   * "className"; reordering these names without renumbering the when branches would send values
   * into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "status",
      "suite", "required", "__type", "objectId", "className")

  /**
   * One String adapter serves all six string properties; the last argument only names a field for
   * Moshi's own messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val suiteAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "suite")

  private val requiredAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "required")

  override fun fromJson(reader: JsonReader): MissionPreApplicationCheckListCertificateAddOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var certificateType: String? = null
    var status: String? = null
    var suite: List<String>? = null
    var required: Boolean? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Each ...Null flag records a property that was present but null, so the missing-property
    // check after the loop skips it and the property is not reported twice.
    var titleNull = false
    var certificateTypeNull = false
    var statusNull = false
    var suiteNull = false
    var requiredNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // A later duplicate key still overwrites title, but the flag and message remain, so
            // {"title":null,"title":"A"} still fails.
            errors = errors + JsonErrors.unexpectedNull("title", "title", reader).message
            titleNull = true
          } else {
            title = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("type", "type", reader).message
            certificateTypeNull = true
          } else {
            certificateType = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("status", "status", reader).message
            statusNull = true
          } else {
            status = value
          }
        }
        3 -> {
          val value = suiteAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("suite", "suite", reader).message
            suiteNull = true
          } else {
            suite = value
          }
        }
        4 -> {
          val value = requiredAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("required", "required", reader).message
            requiredNull = true
          } else {
            required = value
          }
        }
        // __type, objectId and className are optional: an explicit null is an error, but their
        // absence is never checked below.
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + JsonErrors.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards both the unknown key and its whole value, including any nested object or
          // array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: {"title":null} yields one unexpected-null message for title plus
    // missing-property messages for type, status, suite and required, five lines in all.
    if (!titleNull && title == null) {
      errors = errors + JsonErrors.missingProperty("title", "title", reader).message
    }
    if (!certificateTypeNull && certificateType == null) {
      errors = errors + JsonErrors.missingProperty("type", "type", reader).message
    }
    if (!statusNull && status == null) {
      errors = errors + JsonErrors.missingProperty("status", "status", reader).message
    }
    if (!suiteNull && suite == null) {
      errors = errors + JsonErrors.missingProperty("suite", "suite", reader).message
    }
    if (!requiredNull && required == null) {
      errors = errors + JsonErrors.missingProperty("required", "required", reader).message
    }
    // Throwing before construction means the !! below only run when every required local was set.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Arguments are positional, so their order must follow the constructor; the JSON "type" value
    // is passed second.
    val result = MissionPreApplicationCheckListCertificateAddOutput(
        title!!,
        certificateType!!,
        status!!,
        suite!!,
        required!!
    )
    // Applied only when present, so an absent key leaves the object's default value in place.
    if (type != null) {
      result.__type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  /**
   * Null is refused rather than written; wrap this adapter with nullSafe() for nullable output.
   */
  override fun toJson(writer: JsonWriter, value: MissionPreApplicationCheckListCertificateAddOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("suite")
    suiteAdapter.toJson(writer, value.suite)
    writer.name("required")
    requiredAdapter.toJson(writer, value.required)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MissionPreApplicationCheckListCertificateAddOutput").append(')') }
}
