/*
 * Converts WorkerHelpCenterContactListGetRequest to and from JSON, mapping the Kotlin property
 * contactPageId to the JSON key "contentPageId". Reading accepts keys in any order, ignores
 * unknown keys, and throws a single JsonDataException when that key is null or missing. Writing
 * emits only that key.
 */
package com.soldania.feature.network.service.request.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WorkerHelpCenterContactListGetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterContactListGetRequest>() {
  /**
   * Only the JSON spelling contentPageId is matched, so an incoming contactPageId key falls to the
   * unknown-key branch and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentPageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contactPageId")

  public override fun fromJson(reader: JsonReader): WorkerHelpCenterContactListGetRequest {
    var contactPageId: String? = null
    var hasContactPageId: Boolean = false
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val newValue = stringAdapter.fromJson(reader)
          if (newValue == null) {
            // Error messages name the Kotlin property first and the JSON key second, so either
            // spelling can be traced back to this field.
            errors += Util.unexpectedNull("contactPageId", "contentPageId", reader).message
            hasContactPageId = true
          } else {
            contactPageId = newValue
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
    // For example, {"contactPageId": "x"} leaves the value null and hasContactPageId false, so
    // this adds a missing-property error and the read fails.
    if (!hasContactPageId && contactPageId == null) {
      errors += Util.missingProperty("contactPageId", "contentPageId", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    val `result`: WorkerHelpCenterContactListGetRequest =
        WorkerHelpCenterContactListGetRequest(
          contactPageId = contactPageId!!
        )
    return result
  }

  public override fun toJson(writer: JsonWriter,
      value_: WorkerHelpCenterContactListGetRequest?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentPageId")
    stringAdapter.toJson(writer, value_.contactPageId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("WorkerHelpCenterContactListGetRequest").append(')') }
}
