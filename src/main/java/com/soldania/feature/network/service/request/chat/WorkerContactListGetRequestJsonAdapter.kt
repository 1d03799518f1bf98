/*
 * Converts WorkerContactListGetRequest to and from a JSON object that has the single key
 * contentPageId. Strings are read and written through a String adapter taken from the Moshi
 * instance passed in. fromJson skips unknown keys and records an error for a null value, then
 * throws all errors together once the object is closed. A missing key falls back to the
 * constructor default. toJson always writes the key and refuses a null request.
 */
package com.soldania.feature.network.service.request.chat

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerContactListGetRequestJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<WorkerContactListGetRequest>() {
  /**
   * selectName returns 0 for contentPageId and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentPageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contactPageId")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WorkerContactListGetRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): WorkerContactListGetRequest {
    var result: WorkerContactListGetRequest? = null
    var contactPageId: String? = null
    var errors: Set<String?> = emptySet()
    // Stays -1 while the key is unseen; the value -2 later chooses the constructor call that
    // passes the parsed string.
    var mask0 = -1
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
          // A JSON null is turned into an error message and is not stored, so contactPageId stays
          // null only on a path that throws.
          if (value == null) {
            errors = errors + EventModel.missingProperty("contactPageId", "contentPageId", reader).message
          } else {
            contactPageId = value
          }
          // The property was present, so the constructor default is not used.
          mask0 = -2
          continue
        }
      }
    }
    reader.endObject()
    // All messages are joined with newlines into one exception, raised before any instance is
    // built.
    if (errors.isNotEmpty()) { throw JsonDataException(errors.joinToString("\n")) }

    // Example: {} leaves mask0 at -1 and gives CHATBOT; {"contentPageId":"X"} sets -2 and gives X.
    // The !! holds because a null value has already thrown above.
    result = if (mask0 == -2) {
      WorkerContactListGetRequest(
          contactPageId = contactPageId!!
      )
    } else {
      WorkerContactListGetRequest()
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: WorkerContactListGetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentPageId")
    stringAdapter.toJson(writer, value.contactPageId)
    writer.endObject()
  }
}
