/*
 * Reads and writes WorkerLocationGetPlaceRequest as a JSON object holding one required id string.
 * fromJson skips unknown keys, keeps the last id read, and throws JsonDataException if id is null
 * or absent. toJson refuses a null request and writes just the id key.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerLocationGetPlaceRequestJsonAdapter internal constructor(
  moshi: Moshi,
) : JsonAdapter<WorkerLocationGetPlaceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerLocationGetPlaceRequest)"

  override fun fromJson(reader: JsonReader): WorkerLocationGetPlaceRequest {
    var errors: Set<String?> = emptySet()
    var id: String? = null
    // Separates an explicit null, already reported inside the loop, from a missing key, so each
    // case adds only one message.
    var idWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val result = idAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("id", "id", reader).message
            idWasNull = true
          } else {
            id = result
          }
        }
      }
    }
    reader.endObject()
    if (!idWasNull && id == null) {
      errors = errors + Util.missingProperty("id", "id", reader).message
    }
    // After this check id is non-null, so the !! below cannot throw.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerLocationGetPlaceRequest(
        id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerLocationGetPlaceRequest?) {
    // A null request throws here; callers that need null written must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
