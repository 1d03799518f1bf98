/*
 * Converts UiReferralOutput to and from JSON with Moshi, including the base-class fields "__type",
 * "objectId" and "className". fromJson reads every name, skips unknown ones, and records an error
 * for each field given as JSON null; after the object ends it throws them all together. Missing
 * fields are not errors: code and referrer become "" and the base fields keep their defaults.
 */
package com.soldania.feature.network.data.model.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class UiReferralOutputJsonAdapter(moshi: Moshi) : JsonAdapter<UiReferralOutput>() {
  /**
   * Each name's index here is the index that the when branches in fromJson match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "referrer", "__type", "objectId", "className")

  /**
   * One String adapter is used for all five fields, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  override fun toString(): String = "GeneratedJsonAdapter(UiReferralOutput)"

  override fun fromJson(reader: JsonReader): UiReferralOutput {
    // As a Set, it gathers distinct error messages, so several nulls can be reported in one
    // exception.
    var __exception: Set<String?> = emptySet()
    var code: String? = null
    var referrer: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its value are consumed, which keeps the reader in step for
          // the next field.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val code__ = stringAdapter.fromJson(reader)
          // An explicit null for code becomes an error, while a code that is absent stays null and
          // later becomes "".
          if (code__ == null) __exception = __exception +
              Util.unexpectedNull("code", "code", reader).message
          else code = code__
        }
        1 -> {
          val referrer__ = stringAdapter.fromJson(reader)
          if (referrer__ == null) __exception = __exception +
              Util.unexpectedNull("referrer", "referrer", reader).message
          else referrer = referrer__
        }
        2 -> {
          val __type__ = stringAdapter.fromJson(reader)
          if (__type__ == null) __exception = __exception +
              Util.unexpectedNull("__type", "__type", reader).message
          else __type = __type__
        }
        3 -> {
          val objectId__ = stringAdapter.fromJson(reader)
          if (objectId__ == null) __exception = __exception +
              Util.unexpectedNull("objectId", "objectId", reader).message
          else objectId = objectId__
        }
        4 -> {
          val className__ = stringAdapter.fromJson(reader)
          if (className__ == null) __exception = __exception +
              Util.unexpectedNull("className", "className", reader).message
          else className = className__
        }
      }
    }
    reader.endObject()
    // Throws after endObject. For example, {"code":null,"referrer":null} gives one exception that
    // lists both fields.
    if (__exception.size != 0) throw JsonDataException(__exception.joinToString("\n"))
    // The fallbacks to "" match the constructor defaults, so {} gives code "" and referrer "".
    val result = UiReferralOutput(code ?: "", referrer ?: "")
    // Inherited fields change only when the JSON supplied them.
    if (__type != null) result.type = __type
    if (objectId != null) result.objectId = objectId
    if (className != null) result.className = className
    return result
  }

  override fun toJson(writer: JsonWriter, value: UiReferralOutput?) {
    // A null value is rejected; the nullSafe wrapper named in the message is needed to write null.
    if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    // All five names are always written, in the same order as options.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("referrer")
    stringAdapter.toJson(writer, value.referrer)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
