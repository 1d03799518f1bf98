/*
 * Converts BootScriptOutput to and from JSON with Moshi. fromJson matches each name against the
 * options list and lets deeplink and modal be null or absent. It requires __type, objectId and
 * className to be non-null whenever they appear. Problems are gathered and thrown together after
 * the object ends; otherwise the object is built and the three inherited strings are set on it.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.soldania.core.network.model.type

public class BootScriptOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BootScriptOutput>() {
  /**
   * These positions fix the branch numbers in fromJson: deeplink 0, modal 1, __type 2, objectId 3,
   * className 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deeplink", "modal", "__type",
      "objectId", "className")

  /**
   * Used for deeplink only; its result is stored unchecked, so a JSON null leaves deeplink null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deeplink")

  /**
   * Delegates the nested object to the adapter Moshi supplies for BootScriptModalOutput, and a
   * null result is stored as is.
   */
  private val modalAdapter: JsonAdapter<BootScriptModalOutput> =
      moshi.adapter(BootScriptModalOutput::class.java, emptySet(), "modal")

  /**
   * Shared by __type, objectId and className, each of which reports an error on null instead of
   * storing it.
   */
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append("(").append("BootScriptOutput").append(")") }

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): BootScriptOutput {
    var deeplink: String? = null
    var modal: BootScriptModalOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deeplink = stringAdapter.fromJson(reader)
        1 -> modal = modalAdapter.fromJson(reader)
        2 -> {
          val typeValue = typeAdapter.fromJson(reader)
          if (typeValue == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = typeValue
          }
        }
        3 -> {
          val objectIdValue = typeAdapter.fromJson(reader)
          if (objectIdValue == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = objectIdValue
          }
        }
        4 -> {
          val classNameValue = typeAdapter.fromJson(reader)
          if (classNameValue == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = classNameValue
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps unknown fields from stopping the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
    // No mask is needed because both constructor parameters default to null, so an absent field
    // and a null one give the same object.
    return BootScriptOutput(
        deeplink = deeplink,
        modal = modal).apply {
        type?.let { this.type = it }
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
    }
  }

  public override fun toJson(writer: JsonWriter, value: BootScriptOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deeplink")
    stringAdapter.toJson(writer, value.deeplink)
    writer.name("modal")
    modalAdapter.toJson(writer, value.modal)
    writer.name("__type")
    typeAdapter.toJson(writer, value.type)
    writer.name("objectId")
    typeAdapter.toJson(writer, value.objectId)
    writer.name("className")
    typeAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
