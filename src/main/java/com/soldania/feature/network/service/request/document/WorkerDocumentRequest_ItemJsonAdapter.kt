/*
 * Moshi adapter converting WorkerDocumentRequest.Item to and from a JSON object with two required
 * keys, type and file. fromJson accepts the keys in any order and skips unknown ones. It gathers
 * every null or missing-key problem into a set, so one JsonDataException can report all of them
 * together. The file value is parsed by whatever adapter Moshi supplies for IziCoreNetworkFile.
 */
package com.soldania.feature.network.service.request.document

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WorkerDocumentRequest_ItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "file")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val fileAdapter: JsonAdapter<IziCoreNetworkFile> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "file")

  @Suppress("CheckReturnValue")
  override fun fromJson(reader: JsonReader): Item {
    var type: String? = null
    // Each Set flag records an explicit null for its key, so that key gets only the
    // unexpected-null message and not also a missing-property one.
    var typeSet: Boolean = false
    var file: IziCoreNetworkFile? = null
    var fileSet: Boolean = false
    reader.beginObject()
    var I18NErrors: Set<String?> = emptySet()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            I18NErrors = I18NErrors + Util.unexpectedNull("type", "type", reader).message
            typeSet = true
          } else type = value
        }

        1 -> {
          val value = fileAdapter.fromJson(reader)
          if (value == null) {
            // Messages for this field use the property name file_ alongside the JSON name file.
            I18NErrors = I18NErrors + Util.unexpectedNull("file_", "file", reader).message
            fileSet = true
          } else file = value
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only file yields one missing-property message for type. If file
    // is also absent, the set holds two messages, joined by a newline in the exception.
    if (!typeSet && type == null) {
      I18NErrors = I18NErrors + Util.missingProperty("type", "type", reader).message
    }
    if (!fileSet && file == null) {
      I18NErrors = I18NErrors + Util.missingProperty("file_", "file", reader).message
    }
    if (I18NErrors.isNotEmpty()) {
       throw JsonDataException(I18NErrors.joinToString("\n"))
    }
    // Both !! are reached only when the error set is empty, which means each value was read as
    // non-null.
    return Item(
        type = type!!,
        file = file!!
    )
  }

  @Suppress("CheckReturnValue")
  override fun toJson(writer: JsonWriter, value: Item?): Unit {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("file")
    fileAdapter.toJson(writer, value.file)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WorkerDocumentRequest.Item").append(')')
  }
}
