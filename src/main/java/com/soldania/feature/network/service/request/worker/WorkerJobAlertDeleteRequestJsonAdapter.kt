/*
 * Reads and writes WorkerJobAlertDeleteRequest as a JSON object with a single string key, id.
 * Parsing skips other keys, keeps the last id seen, and throws JsonDataException if id is absent
 * or null. Writing emits only id and refuses a null request.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerJobAlertDeleteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerJobAlertDeleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Suppress("REDUNDANT_ELSE", "DEPRECATION")
  override fun fromJson(reader: JsonReader): WorkerJobAlertDeleteRequest {
    var id: String? = null
    var errors: Set<String?> = emptySet()
    var idSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val originValue = stringAdapter.fromJson(reader)
          // A null id is recorded and flagged so that the absence check below does not report the
          // same field twice.
          if (originValue == null) {
            errors += Util.unexpectedNull("id", "id", reader).message
            idSet = true
          } else {
            id = originValue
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
    // This is true only when the id key never appeared. For {} it adds a missing-property error,
    // while {"id":null} already holds the unexpected-null one.
    val isIdSetAndNotFailed = !idSet && id == null
    errors = if (isIdSetAndNotFailed) {
      errors + Util.missingProperty("id", "id", reader).message
    } else {
      errors
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // id is non-null here because every path that left it null added an error and threw above.
    return WorkerJobAlertDeleteRequest(
        id = id!!
    )
  }

  @Suppress("REDUNDANT_ELSE")
  override fun toJson(writer: JsonWriter, value: WorkerJobAlertDeleteRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    else {
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertDeleteRequest)"
}
