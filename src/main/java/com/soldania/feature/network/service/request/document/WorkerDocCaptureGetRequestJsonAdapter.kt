/*
 * Moshi adapter for WorkerDocCaptureGetRequest. documentTypes is required, source accepts null or
 * absence, and filterExisting falls back to false when absent. Errors for explicit nulls and for a
 * missing documentTypes are gathered and thrown together after the object is closed, and toJson
 * writes the three keys in the options order.
 */
package com.soldania.feature.network.service.request.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WorkerDocCaptureGetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerDocCaptureGetRequest>() {
  /**
   * selectName indices 0, 1 and 2 follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentTypes",
      "source",
      "filterExisting")

  /**
   * The parameterized Set<String> type makes Moshi pick its collection adapter for documentTypes.
   */
  private val documentTypesAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "documentTypes")

  private val sourceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val filterExistingAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java,
      emptySet(), "filterExisting")

  @Suppress("CheckReturnValue")
  override fun fromJson(reader: JsonReader): WorkerDocCaptureGetRequest {
    var documentTypes: Set<String>? = null
    // Set when documentTypes was present but null, so only one message is reported for it.
    var documentTypesSet: Boolean = false
    var source: String? = null
    // Starts at false so an absent key gives false. An explicit null adds an error instead of
    // overwriting the value.
    var filterExisting: Boolean? = false
    reader.beginObject()
    var I18NErrors: Set<String?> = emptySet()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = documentTypesAdapter.fromJson(reader)
          if (value == null) {
            I18NErrors = I18NErrors + Util.unexpectedNull("documentTypes", "documentTypes", reader).message
            documentTypesSet = true
          } else documentTypes = value
        }

        // No null check here: source is nullable in the model, so a JSON null is stored as it is.
        1 -> source = sourceAdapter.fromJson(reader)

        2 -> {
          val value = filterExistingAdapter.fromJson(reader)
          if (value == null) {
            I18NErrors = I18NErrors + Util.unexpectedNull("filterExisting", "filterExisting", reader).message
          } else filterExisting = value
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"source":"x"} leaves documentTypes null with the flag false, which adds one
    // missing-property message and leads to the throw below.
    if (!documentTypesSet && documentTypes == null) {
      I18NErrors = I18NErrors + Util.missingProperty("documentTypes", "documentTypes", reader).message
    }
    if (I18NErrors.isNotEmpty()) {
       throw JsonDataException(I18NErrors.joinToString("\n"))
    }
    // documentTypes!! cannot fail here, because every null path added a message and threw above.
    return WorkerDocCaptureGetRequest(
        documentTypes = documentTypes!!,
        source = source,
        filterExisting = filterExisting ?: false
    )
  }

  @Suppress("CheckReturnValue")
  override fun toJson(writer: JsonWriter, value: WorkerDocCaptureGetRequest?): Unit {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, with each value handed to its own adapter.
    writer.beginObject()
    writer.name("documentTypes")
    documentTypesAdapter.toJson(writer, value.documentTypes)
    writer.name("source")
    sourceAdapter.toJson(writer, value.source)
    writer.name("filterExisting")
    filterExistingAdapter.toJson(writer, value.filterExisting)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WorkerMireLiaGetRequest").append(')')
  }
}
