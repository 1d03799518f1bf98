/*
 * Generated Moshi adapter that turns WorkerCallRequestSlotGetRequest into a JSON object with one
 * key and back. fromJson treats an absent contentPageId as the "CHATBOT" default and rejects only
 * an explicit null. It throws after endObject, once the object has been fully consumed.
 */
package com.soldania.feature.network.service.request.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

public class WorkerCallRequestSlotGetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerCallRequestSlotGetRequest>() {
  /**
   * With only one name, selectName returns 0 for contentPageId and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentPageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "contentPageId")

  public override fun toString(): String = "GeneratedJsonAdapter(WorkerCallRequestSlotGetRequest)"

  public override fun fromJson(reader: JsonReader): com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
      {
    var message: Set<String?> = emptySet()
    var contentPageId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result is recorded rather than thrown at once, so the rest of the object is
          // still read before failing.
          contentPageId = stringAdapter.fromJson(reader)
          if (contentPageId == null) message +=
              EventModel.unexpectedNull("contentPageId", "contentPageId", reader).message
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    if (message.isNotEmpty()) throw JsonDataException(message.joinToString("\n"))
    // Example: {"contentPageId":"P","x":1} skips x and returns "P", while {} returns the default
    // "CHATBOT".
    return when (contentPageId) {
      null -> WorkerCallRequestSlotGetRequest()
      else -> WorkerCallRequestSlotGetRequest(contentPageId)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest?): Unit {
    // Null values have to be handled by a nullSafe() wrapper instead.
    if (value_ == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    value_.also {
      writer.beginObject()
      writer.name("contentPageId")
      stringAdapter.toJson(writer, it.contentPageId)
      writer.endObject()
    }
  }
}
