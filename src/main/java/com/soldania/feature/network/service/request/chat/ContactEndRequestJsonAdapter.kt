/*
 * Generated Moshi adapter that maps ContactEndRequest to a JSON object with six keys and back.
 * Every field is nullable, so fromJson adds no missing or null checks of its own: an absent key or
 * a JSON null leaves that value null, and unknown keys are skipped. toJson passes all six fields
 * to their adapters in a fixed order.
 */
package com.soldania.feature.network.service.request.chat

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ContactEndRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContactEndRequest>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentPageId", "contactMethod", "message", "slots",
      "files", "phone")

  /**
   * One string adapter serves all four String? fields: contentPageId, contactMethod, message and
   * phone.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentPageId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "slots")

  private val nullableListOfIziCoreNetworkFileAdapter: JsonAdapter<List<IziCoreNetworkFile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IziCoreNetworkFile::class.java),
      emptySet(), "files")

  public override fun toString(): String = "GeneratedJsonAdapter(ContactEndRequest)"

  public override fun fromJson(reader: JsonReader): com.soldania.feature.network.service.request.chat.ContactEndRequest
      {
    // Keys absent from the JSON leave these null, matching the constructor's defaults for the
    // optional fields, so a missing key and a null value come out the same.
    var contentPageId: String? = null
    var contactMethod: String? = null
    var message: String? = null
    var slots: List<String>? = null
    var files: List<IziCoreNetworkFile>? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"phone":"1","slots":["a"],"x":{}} yields phone "1" and slots ["a"], skips x, and
      // leaves every other field null.
      when (reader.selectName(options)) {
        0 -> contentPageId = nullableStringAdapter.fromJson(reader)
        1 -> contactMethod = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> slots = nullableListOfStringAdapter.fromJson(reader)
        4 -> files = nullableListOfIziCoreNetworkFileAdapter.fromJson(reader)
        5 -> phone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return com.soldania.feature.network.service.request.chat.ContactEndRequest(
        contentPageId = contentPageId,
        contactMethod = contactMethod,
        message = message,
        slots = slots,
        files = files,
        phone = phone
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.soldania.feature.network.service.request.chat.ContactEndRequest?): Unit {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    value_.also {
      // Null fields still go through the adapters; with serializeNulls off, Moshi's writer drops
      // such a name instead of writing null.
      writer.beginObject()
      writer.name("contentPageId")
      nullableStringAdapter.toJson(writer, it.contentPageId)
      writer.name("contactMethod")
      nullableStringAdapter.toJson(writer, it.contactMethod)
      writer.name("message")
      nullableStringAdapter.toJson(writer, it.message)
      writer.name("slots")
      nullableListOfStringAdapter.toJson(writer, it.slots)
      writer.name("files")
      nullableListOfIziCoreNetworkFileAdapter.toJson(writer, it.files)
      writer.name("phone")
      nullableStringAdapter.toJson(writer, it.phone)
      writer.endObject()
    }
  }
}
