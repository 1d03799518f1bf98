/*
 * Moshi adapter that reads and writes WorkerDocumentAutocompleteRequest as a JSON object with one
 * required boolean key. fromJson walks the object and collects every problem into a set of
 * messages instead of stopping at the first one. Once the object is closed, it throws a single
 * JsonDataException that joins those messages. toJson writes the same key back through the Boolean
 * adapter obtained from the Moshi instance.
 */
package com.soldania.feature.network.service.request.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WorkerDocumentAutocompleteRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerDocumentAutocompleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("includeDocumentCollection")

  private val includeDocumentCollectionAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java,
      emptySet(), "includeDocumentCollection")

  @Suppress("CheckReturnValue")
  override fun fromJson(reader: JsonReader): WorkerDocumentAutocompleteRequest {
    var includeDocumentCollection: Boolean? = null
    // Records that the key appeared with an explicit null, so the missing-property check below
    // does not add a second message for the same key.
    var includeDocumentCollectionSet: Boolean = false
    reader.beginObject()
    var I18NErrors: Set<String?> = emptySet()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = includeDocumentCollectionAdapter.fromJson(reader)
          if (value == null) {
            // An explicit null for the non-null Boolean is recorded rather than thrown, so reading
            // carries on to the end of the object.
            I18NErrors = I18NErrors + Util.unexpectedNull("includeDocumentCollection", "includeDocumentCollection", reader).message
            includeDocumentCollectionSet = true
          } else includeDocumentCollection = value
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves the flag null and unset, which adds a missing-property message.
    // {"includeDocumentCollection":null} adds only the unexpected-null message.
    if (!includeDocumentCollectionSet && includeDocumentCollection == null) {
      I18NErrors = I18NErrors + Util.missingProperty("includeDocumentCollection", "includeDocumentCollection", reader).message
    }
    if (I18NErrors.isNotEmpty()) {
       throw JsonDataException(I18NErrors.joinToString("\n"))
    }
    // The !! cannot fail here, because a null value at this point always added a message and
    // caused the throw above.
    return WorkerDocumentAutocompleteRequest(
        includeDocumentCollection = includeDocumentCollection!!
    )
  }

  @Suppress("CheckReturnValue")
  override fun toJson(writer: JsonWriter, value: WorkerDocumentAutocompleteRequest?): Unit {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("includeDocumentCollection")
    includeDocumentCollectionAdapter.toJson(writer, value.includeDocumentCollection)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WorkerDocumentAutocompleteRequest").append(')')
  }
}
