/*
 * Converts between JSON objects and WorkerGetJobOfferListRequest.Search, whose term and reset
 * fields are both optional. fromJson records which names appeared so it can choose the matching
 * constructor call, while toJson writes both fields every time.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferListRequest_SearchJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
  private val options: JsonReader.Options = JsonReader.Options.of("term", "reset")

  private val termAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "term")

  private val resetAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "reset")

  
  override fun fromJson(reader: JsonReader): Any {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var term: String? = null
    // termSet becomes true even when the JSON gives term as null, so an explicit null is passed to
    // the constructor in place of its default.
    var termSet: Boolean = false
    var reset: Boolean = false
    var resetSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // There is no null check here, so term is accepted as null.
          term = termAdapter.fromJson(reader)
          termSet = true
        }
        1 -> {
          val _temp = resetAdapter.fromJson(reader)
          if (_temp == null) {
            errors = errors + EventModel.unexpectedNull("reset", "reset", reader).message
          } else {
            reset = _temp
          }
          // This flag is set even after a null, but the error thrown below means it is never used
          // in that case.
          resetSet = true
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Fields absent from the JSON fall back to the constructor defaults.
    return when {
      // Example: {"reset":true} sets only resetSet and builds Search(reset = true), which leaves
      // term at its default; {} builds Search().
      termSet && resetSet -> WorkerGetJobOfferListRequest.Search(term, reset)
      termSet -> WorkerGetJobOfferListRequest.Search(term = term)
      resetSet -> WorkerGetJobOfferListRequest.Search(reset = reset)
      else -> WorkerGetJobOfferListRequest.Search()
    }
  }

  
  override fun toJson(writer: JsonWriter, value: Any?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    value as WorkerGetJobOfferListRequest.Search
    writer.beginObject()
    writer.name("term")
    termAdapter.toJson(writer, value.term)
    writer.name("reset")
    resetAdapter.toJson(writer, value.reset)
    writer.endObject()
  }

  
  override fun toString(): String = "GeneratedJsonAdapter(WorkerGetJobOfferListRequest.Search)"
}
