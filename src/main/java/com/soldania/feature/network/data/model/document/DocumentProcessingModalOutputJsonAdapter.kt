/*
 * Reads and writes DocumentProcessingModalOutput, whose title and subtitle are required strings
 * with no defaults, plus the __type, objectId and className metadata. fromJson reads every key
 * through one String adapter and records an unexpected-null message for any explicit null. After
 * the object closes, it adds a missing-property message for each required key that never appeared.
 * With no messages, it builds the instance and copies the non-null metadata onto it; otherwise it
 * throws them all as one exception. No mask or reflective constructor is needed because every
 * constructor argument is required.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as EventModel

class DocumentProcessingModalOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentProcessingModalOutput>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subtitle", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): DocumentProcessingModalOutput {
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var type: String? = null
    var subtitle: String? = null
    var objectId: String? = null
    var className: String? = null
    // These flags record that title or subtitle was seen as null, so the check after the loop does
    // not add a second, missing-property message for the same key.
    var error_title = 0
    var error_subtitle = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val parsedTitle = stringAdapter.fromJson(reader)
          if (parsedTitle == null) {
            errors = errors + EventModel.unexpectedNull("title", "title", reader).message
            error_title = 1
          } else {
            title = parsedTitle
          }
        }

        1 -> {
          val parsedSubtitle = stringAdapter.fromJson(reader)
          if (parsedSubtitle == null) {
            errors = errors + EventModel.unexpectedNull("subtitle", "subtitle", reader).message
            error_subtitle = 1
          } else {
            subtitle = parsedSubtitle
          }
        }

        2 -> {
          // Metadata keys are optional when absent, but an explicit JSON null is still recorded as
          // an error after the value is stored.
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          }
        }

        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          }
        }

        4 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // Util and EventModel name the same class. For example, an object whose only key is subtitle
    // with a null value gets an unexpected-null message for subtitle from the loop and a
    // missing-property message for title here, so the exception carries two lines.
    if (error_title == 0 && title == null) {
      errors = errors + Util.missingProperty("title", "title", reader).message
    }
    if (error_subtitle == 0 && subtitle == null) {
      errors = errors + Util.missingProperty("subtitle", "subtitle", reader).message
    }
    if (errors.size == 0) {
      // Both !! are reached only with an empty error set, which means title and subtitle were each
      // present and non-null.
      return DocumentProcessingModalOutput(
          title = title!!,
          subtitle = subtitle!!
      ).also {
        type?.let { value -> it.__type = value }
        objectId?.let { value -> it.objectId = value }
        className?.let { value -> it.className = value }
      }
    } else {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
  }

  override fun toJson(writer: JsonWriter, value: DocumentProcessingModalOutput?) {
    // Null input throws; otherwise the keys are written in option order through the shared String
    // adapter.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DocumentProcessingModalOutput)"
}
