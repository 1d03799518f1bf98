/*
 * Converts WorkerContractGetListRequest to and from a JSON object with the keys type and query,
 * using one String adapter from the Moshi instance passed in. fromJson reads the object once,
 * skipping unknown keys and storing each string value. When the object ends, it adds an error for
 * each property that was null or absent and throws them all together, so both properties must be
 * present and non-null. toJson writes type and then query, and refuses a null request.
 */
package com.soldania.feature.network.service.request.contract

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerContractGetListRequestJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<WorkerContractGetListRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "query")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("WorkerContractGetListRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): WorkerContractGetListRequest {
    var result: WorkerContractGetListRequest? = null
    var type: String? = null
    var query: String? = null
    var errors: Set<String?> = emptySet()
    // Each flag marks a property already reported as null, so the absence check after the loop
    // does not report it again.
    var type_set = false
    var query_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          // If a key repeats, a later string overwrites the earlier one, and a later null still
          // adds an error.
          if (value == null) {
            errors = errors + EventModel.missingProperty("type", "type", reader).message
            type_set = true
          } else {
            type = value
          }
          continue
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.missingProperty("query", "query", reader).message
            query_set = true
          } else {
            query = value
          }
          continue
        }
      }
    }
    reader.endObject()
    // Report absent properties that were not already reported as null.
    if ((!type_set) and (type == null)) {
      errors = errors + Util.missingProperty("type", "type", reader).message
    }
    if ((!query_set) and (query == null)) {
      errors = errors + Util.missingProperty("query", "query", reader).message
    }
    // Example: {"type":"A"} leaves query null and unflagged, so one missing-property message is
    // thrown; {"type":null,"query":"q"} throws only the null message for type.
    if (errors.isNotEmpty()) { throw JsonDataException(errors.joinToString("\n")) }

    // Both !! hold because any null or absent property has already caused the throw above.
    result = WorkerContractGetListRequest(
        type = type!!,
        query = query!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: WorkerContractGetListRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("query")
    stringAdapter.toJson(writer, value.query)
    writer.endObject()
  }
}
