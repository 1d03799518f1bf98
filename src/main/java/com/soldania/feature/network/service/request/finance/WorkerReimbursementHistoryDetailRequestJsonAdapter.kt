/*
 * Converts WorkerReimbursementHistoryDetailRequest to and from a JSON object with a single
 * required "id" string. fromJson accepts keys in any order, skips unknown ones, and throws one
 * JsonDataException if id is null or absent. toJson writes exactly the id key.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WorkerReimbursementHistoryDetailRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerReimbursementHistoryDetailRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): WorkerReimbursementHistoryDetailRequest {
    var id: String? = null
    var hasId: Boolean = false
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val newValue = stringAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("id", "id", reader).message
            // Flagging id as seen after a null keeps the later missing check from adding a second
            // message for the same key.
            hasId = true
          } else {
            id = newValue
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
    // For example, {} arrives here with hasId false and id null, so a missing-property message is
    // added and the object is rejected.
    if (!hasId && id == null) {
      errors += Util.missingProperty("id", "id", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The assertion on id holds, because every path that leaves id null has already thrown above.
    val `result`: WorkerReimbursementHistoryDetailRequest =
        WorkerReimbursementHistoryDetailRequest(
          id = id!!
        )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: WorkerReimbursementHistoryDetailRequest?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("WorkerReimbursementHistoryDetailRequest").append(')') }
}
