/*
 * Reads and writes DocumentPreviewOutput as a JSON object holding a sides list plus the __type,
 * objectId and className metadata. fromJson reads the object once, sending sides to a
 * List<DocumentOutput> adapter and the metadata to a String adapter. It gathers null-value
 * messages and uses one mask bit to note whether sides appeared. With no messages, it builds the
 * instance with or without sides and then copies the non-null metadata onto it; otherwise it
 * throws every message together. toJson writes the four keys in option order.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class DocumentPreviewOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentPreviewOutput>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("sides", "__type", "objectId", "className")

  /**
   * Types.newParameterizedType builds the List<DocumentOutput> type so that Moshi resolves a list
   * adapter whose elements go through the adapter Moshi has for DocumentOutput.
   */
  private val listOfDocumentOutputAdapter: JsonAdapter<List<DocumentOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentOutput::class.java),
          emptySet(), "sides")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): DocumentPreviewOutput {
    var errors: Set<String?> = emptySet()
    var sides: List<DocumentOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null

    reader.beginObject()
    // Only bit 0 is used, and it is cleared when sides is read; the three metadata keys do not
    // affect it.
    var mask0 = -1
    while (reader.hasNext()) {
      val result = reader.selectName(options)
      when (result) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val parsedSides = listOfDocumentOutputAdapter.fromJson(reader)
          // A JSON null for sides records an error instead of falling back to the empty default.
          if (parsedSides == null) {
            errors = errors + EventModel.missingProperty("sides", "sides", reader).message
          } else {
            sides = parsedSides
          }
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          val parsedType = stringAdapter.fromJson(reader)
          if (parsedType == null) {
            errors = errors + EventModel.missingProperty("__type", "__type", reader).message
          } else {
            type = parsedType
          }
        }

        2 -> {
          val parsedObjectId = stringAdapter.fromJson(reader)
          if (parsedObjectId == null) {
            errors = errors + EventModel.missingProperty("objectId", "objectId", reader).message
          } else {
            objectId = parsedObjectId
          }
        }

        3 -> {
          val parsedClassName = stringAdapter.fromJson(reader)
          if (parsedClassName == null) {
            errors = errors + EventModel.missingProperty("className", "className", reader).message
          } else {
            className = parsedClassName
          }
        }
      }
    }
    reader.endObject()
    if (errors.size == 0) {
      // -2 is -1 with bit 0 cleared, so this branch runs only when the sides key was read. For
      // example, an object holding only objectId leaves mask0 at -1 and takes the default-list
      // branch.
      val result = if (mask0 == -2) {
        DocumentPreviewOutput(
            sides = sides!!
        ).also {
          type?.let { value -> it.__type = value }
          objectId?.let { value -> it.objectId = value }
          className?.let { value -> it.className = value }
        }
      } else {
        // The no-argument call takes the empty-list default for sides; the metadata is then
        // applied the same way as in the other branch.
        DocumentPreviewOutput().also {
          type?.let { value -> it.__type = value }
          objectId?.let { value -> it.objectId = value }
          className?.let { value -> it.className = value }
        }
      }
      return result
    } else {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
  }

  override fun toJson(writer: JsonWriter, value: DocumentPreviewOutput?) {
    // Null input throws instead of being written as JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sides")
    listOfDocumentOutputAdapter.toJson(writer, value.sides)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DocumentPreviewOutput)"
}
