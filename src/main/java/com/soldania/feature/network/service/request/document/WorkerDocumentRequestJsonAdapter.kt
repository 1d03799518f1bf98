/*
 * Moshi adapter converting WorkerDocumentRequest to and from a JSON object with the keys country
 * and add. Both keys are optional on input: a missing or null country stays null, and a missing
 * add falls back to an empty list, matching the data class defaults. Only an explicit null for add
 * is rejected. That error is collected as a message and thrown as one JsonDataException after the
 * object ends.
 */
package com.soldania.feature.network.service.request.document

import com.soldania.feature.network.service.request.document.WorkerDocumentRequest.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WorkerDocumentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerDocumentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country", "add")

  private val countryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val addAdapter: JsonAdapter<List<Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Item::class.java), emptySet(), "add")

  @Suppress("CheckReturnValue")
  override fun fromJson(reader: JsonReader): WorkerDocumentRequest {
    var country: String? = null
    // Starts as an empty list, so an absent add key yields no items rather than an error.
    var add: List<Item>? = emptyList()
    reader.beginObject()
    var I18NErrors: Set<String?> = emptySet()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is needed here because country is nullable, so {"country":null} simply
        // leaves it null.
        0 -> country = countryAdapter.fromJson(reader)

        1 -> {
          val value = addAdapter.fromJson(reader)
          if (value == null) {
            I18NErrors = I18NErrors + Util.unexpectedNull("add", "add", reader).message
          } else add = value
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (I18NErrors.isNotEmpty()) {
       throw JsonDataException(I18NErrors.joinToString("\n"))
    }
    return WorkerDocumentRequest(
        country = country,
        add = add ?: emptyList()
    )
  }

  @Suppress("CheckReturnValue")
  override fun toJson(writer: JsonWriter, value: WorkerDocumentRequest?): Unit {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    // country is passed on even when null, which leaves the null handling to the String adapter
    // and the writer.
    countryAdapter.toJson(writer, value.country)
    writer.name("add")
    addAdapter.toJson(writer, value.add)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkerDocumentRequest").append(')')
  }
}
