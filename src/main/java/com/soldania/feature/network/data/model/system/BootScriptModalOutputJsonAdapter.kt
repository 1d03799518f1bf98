/*
 * Converts BootScriptModalOutput to and from JSON with Moshi. fromJson reads known names into
 * locals and records a message for each null in a non-null field and for each required field that
 * never appeared. It throws all of them together after the object is closed. The class has no
 * defaulted constructor parameters that need a mask, so it is built directly, and the inherited
 * __type, objectId and className are set afterwards only when present.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.soldania.core.network.model.type

public class BootScriptModalOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BootScriptModalOutput>() {
  /**
   * Order matters: selectName maps flow to 0 and the rest in turn, up to className at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "modal", "deeplink",
      "secondaryDeeplink", "__type", "objectId", "className")

  /**
   * Serves the non-null string fields: flow, modal, __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flow")

  /**
   * Serves deeplink and secondaryDeeplink, whose null values are kept without an error.
   */
  private val optionalStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "deeplink")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter").append("(").append("BootScriptModalOutput").append(")") }

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): BootScriptModalOutput {
    // Each required field has two locals: the flag records that a null was already reported, and
    // the underscored local holds the value.
    var flow = false
    var flow_: String? = null
    var modal = false
    var modal_: String? = null
    var deeplink: String? = null
    var secondaryDeeplink: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flow_ = stringAdapter.fromJson(reader)
          if (flow_ == null) {
            errors += Util.unexpectedNull("flow", "flow", reader).message
            // Setting the flag keeps the later missing-property check from adding a second message
            // for the same field.
            flow = true
          }
        }
        1 -> {
          modal_ = stringAdapter.fromJson(reader)
          if (modal_ == null) {
            errors += Util.unexpectedNull("modal", "modal", reader).message
            modal = true
          }
        }
        // A repeated name overwrites the earlier value; an absent name and a null value both leave
        // null, which matches the constructor default.
        2 -> deeplink = optionalStringAdapter.fromJson(reader)
        3 -> secondaryDeeplink = optionalStringAdapter.fromJson(reader)
        4 -> {
          val typeValue = stringAdapter.fromJson(reader)
          if (typeValue == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = typeValue
          }
        }
        5 -> {
          val objectIdValue = stringAdapter.fromJson(reader)
          if (objectIdValue == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = objectIdValue
          }
        }
        6 -> {
          val classNameValue = stringAdapter.fromJson(reader)
          if (classNameValue == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = classNameValue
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
    // A field that never appeared has a false flag and a null value. For example, {"modal":"m"}
    // reaches here with flow false and flow_ null, so one missing-property message for flow is
    // added and the exception below is thrown.
    if (!flow && flow_ == null) {
      errors += Util.missingProperty("flow", "flow", reader).message
    }
    if (!modal && modal_ == null) {
      errors += Util.missingProperty("modal", "modal", reader).message
    }
    if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
    // The !! cannot fail here, since a null or absent flow or modal put a message in errors and
    // threw on the line above.
    return BootScriptModalOutput(
        flow = flow_!!,
        modal = modal_!!,
        deeplink = deeplink,
        secondaryDeeplink = secondaryDeeplink).apply {
        type?.let { this.type = it }
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
    }
  }

  /**
   * Writes all seven names in a fixed order, with the two deeplinks going through
   * optionalStringAdapter.
   */
  public override fun toJson(writer: JsonWriter, value: BootScriptModalOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.name("modal")
    stringAdapter.toJson(writer, value.modal)
    writer.name("deeplink")
    optionalStringAdapter.toJson(writer, value.deeplink)
    writer.name("secondaryDeeplink")
    optionalStringAdapter.toJson(writer, value.secondaryDeeplink)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
