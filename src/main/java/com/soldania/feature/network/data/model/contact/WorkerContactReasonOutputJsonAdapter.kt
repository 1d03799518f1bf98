/*
 * Turns a JSON object into a WorkerContactReasonOutput and back. fromJson reads text plus the
 * inherited __type, objectId and className, and gathers every refused null into one error. It then
 * builds the reason from text or its empty default and copies the inherited fields onto it, while
 * toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

@Suppress(
  "DEPRECATION",
  "unused",
  "DEPRECATED_IDENTITY_EQUALS",
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "ClassName",
  "RedundantVisibilityModifier"
)
internal class WorkerContactReasonOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerContactReasonOutput>() {
  /**
   * Each name's position is the branch number selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "__type", "objectId",
      "className")

  /**
   * One adapter serves text and all three inherited keys.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "text")

  public override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("WorkerContactReasonOutput").append(')') }

  public override fun fromJson(reader: JsonReader): WorkerContactReasonOutput {
    // All problems are collected and reported together
    var errors: Set<String?> = emptySet()
    var text: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Only bit 0 is used, and it is cleared when the text key is read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("text", "text", reader).message
          } else {
            text = value
          }
          // Cleared even for a null value, since that case has already added an error that will be
          // thrown.
          _mask0 = _mask0 and -2
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not listed are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -2 means text was present, and text!! holds because a null would already have thrown. When
    // text is absent, the mask stays -1 and text becomes "".
    val result = if (_mask0 == -2) {
      WorkerContactReasonOutput(
        text = text!!
      )
    } else {
      // Absent fields fall back to their defaults
      WorkerContactReasonOutput(
        text = text ?: ""
      )
    }
    // These are set after construction, and only when present, because they are not constructor
    // fields.
    if (__type != null) {
      result.type = __type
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
   * Null is refused, so wrap the adapter with nullSafe to write null.
   */
  public override fun toJson(writer: JsonWriter, value: WorkerContactReasonOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
