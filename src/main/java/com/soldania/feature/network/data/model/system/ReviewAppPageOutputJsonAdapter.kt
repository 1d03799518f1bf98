/*
 * Converts ReviewAppPageOutput to and from JSON with Moshi. fromJson reads one object, parsing
 * blocs and sections through list adapters built for their element types, and the three inherited
 * string keys through one shared String adapter. Unlike the ReviewAppOutput adapter, no key is
 * required. An absent list becomes empty and an absent string leaves the inherited value alone. An
 * explicit null for any key is collected and thrown as one JsonDataException after the object
 * ends.
 */
package com.soldania.feature.network.data.model.system

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModelFactory
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class ReviewAppPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewAppPageOutput>() {
  /**
   * Branch numbers in fromJson are positions in this list, so the order must stay in step with the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "blocs",
      "sections",
      "__type",
      "objectId",
      "className"
      )

  /**
   * Types.newParameterizedType builds the List<DSBlocInfoOutput> type so that Moshi resolves an
   * adapter for it; parsing each element is left to that adapter.
   */
  private val listDSBlocInfoOutputAdapter: JsonAdapter<List<DSBlocInfoOutput>> =
      moshi.adapter<List<DSBlocInfoOutput>>(Types.newParameterizedType(List::class.java,
      DSBlocInfoOutput::class.java), emptySet(), "blocs")

  private val listReviewAppSectionOutputAdapter: JsonAdapter<List<ReviewAppSectionOutput>> =
      moshi.adapter<List<ReviewAppSectionOutput>>(Types.newParameterizedType(List::class.java,
      ReviewAppSectionOutput::class.java), emptySet(), "sections")

  /**
   * This adapter is shared by __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__type")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ReviewAppPageOutput {
    var blocs: List<DSBlocInfoOutput>? = null
    var sections: List<ReviewAppSectionOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Every null property is collected and reported together once the object is read
    var syntheticErrorsArray: kotlin.collections.Set<String?> = setOf()
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // An unrecognised key is consumed, name and value, and otherwise ignored.
          reader.skipName()
          reader.skipValue()
        }
        // A null here is recorded but parsing goes on, so a later null key is also reported.
        // Example: {"blocs":null,"sections":null} ends with two messages joined by a newline.
        0 -> {
          blocs = listDSBlocInfoOutputAdapter.fromJson(reader)
          if (blocs == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("blocs", "blocs", reader).message
          }
        }
        1 -> {
          sections = listReviewAppSectionOutputAdapter.fromJson(reader)
          if (sections == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("sections", "sections", reader).message
          }
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            syntheticErrorsArray = syntheticErrorsArray + EventModelFactory.unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // Absent keys never reach this set; only explicit nulls do.
    if (syntheticErrorsArray.isNotEmpty()) {
      throw JsonDataException(syntheticErrorsArray.joinToString(separator = "\n"))
    }
    // An absent list falls back to empty, matching the constructor defaults.
    val result = ReviewAppPageOutput(
      blocs = blocs ?: listOf(),
      sections = sections ?: listOf()
    ).apply {
      // The inherited values are assigned after construction because they are not constructor
      // parameters, and a missing key leaves them unchanged.
      if (type != null) this.type = type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
    return result
  }

  /**
   * This rejects a null root, then writes all five keys in a fixed order, passing the inherited
   * strings to the shared String adapter as they stand.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewAppPageOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blocs")
    listDSBlocInfoOutputAdapter.toJson(writer, value_.blocs)
    writer.name("sections")
    listReviewAppSectionOutputAdapter.toJson(writer, value_.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * This returns GeneratedJsonAdapter(ReviewAppPageOutput); 42 is only an initial buffer size.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ReviewAppPageOutput").append(')')
    }
}
