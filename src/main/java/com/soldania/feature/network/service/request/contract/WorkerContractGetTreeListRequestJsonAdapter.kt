/*
 * Converts WorkerContractGetTreeListRequest to and from a JSON object with the single key
 * treeViewId, using an Int adapter from the Moshi instance passed in. fromJson skips other keys,
 * then throws JsonDataException when the id was null or absent, reporting each case only once.
 * Otherwise it builds the request from the parsed id. toJson writes the id through the same
 * adapter and refuses a null request.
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

class WorkerContractGetTreeListRequestJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<WorkerContractGetTreeListRequest>() {
  /**
   * selectName returns 0 for treeViewId and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("treeViewId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "treeViewId")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WorkerContractGetTreeListRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): WorkerContractGetTreeListRequest {
    var result: WorkerContractGetTreeListRequest? = null
    var treeViewId: Int? = null
    var errors: Set<String?> = emptySet()
    // Marks that a null id was already reported, so the absence check after the loop stays silent.
    var treeViewId_set = false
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
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.missingProperty("treeViewId", "treeViewId", reader).message
            treeViewId_set = true
          } else {
            treeViewId = value
          }
          continue
        }
      }
    }
    reader.endObject()
    // Report the property as absent unless it was already reported as null.
    if ((!treeViewId_set) and (treeViewId == null)) {
      errors = errors + Util.missingProperty("treeViewId", "treeViewId", reader).message
    }
    // Example: {"treeViewId":7} gives 7; {} or an object holding only unknown keys adds the
    // missing-property message and throws.
    if (errors.isNotEmpty()) { throw JsonDataException(errors.joinToString("\n")) }

    // treeViewId!! holds because every path that leaves it null has thrown above.
    result = WorkerContractGetTreeListRequest(
        treeViewId = treeViewId!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: WorkerContractGetTreeListRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treeViewId")
    intAdapter.toJson(writer, value.treeViewId)
    writer.endObject()
  }
}
