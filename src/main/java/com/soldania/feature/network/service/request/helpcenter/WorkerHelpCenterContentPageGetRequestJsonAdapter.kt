/*
 * Converts WorkerHelpCenterContentPageGetRequest to and from JSON, where both id and tag are
 * optional strings. Reading keeps whatever the string adapter returns for each key. A key that is
 * absent or null just leaves its field null, and unknown keys are skipped.
 */
package com.soldania.feature.network.service.request.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WorkerHelpCenterContentPageGetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterContentPageGetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): WorkerHelpCenterContentPageGetRequest {
    var id: String? = null
    var tag: String? = null
    // No field here is required, so nothing adds to this set and the emptiness check after the
    // loop does not throw.
    var errors: Set<String> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each value goes straight into its field without a null check, unlike the adapters for
        // required fields.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> tag = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    val `result`: WorkerHelpCenterContentPageGetRequest =
        WorkerHelpCenterContentPageGetRequest(
          id = id,
          tag = tag
        )
    return result
  }

  public override fun toJson(writer: JsonWriter,
      value_: WorkerHelpCenterContentPageGetRequest?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Both keys are written every time, even when id or tag is null, with the nullable value
    // passed as is to the shared string adapter.
    stringAdapter.toJson(writer, value_.id)
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("WorkerHelpCenterContentPageGetRequest").append(')')
      }
}
