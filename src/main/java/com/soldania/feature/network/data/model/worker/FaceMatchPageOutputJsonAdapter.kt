/*
 * Converts a JSON object into a FaceMatchPageOutput and back. The header, picture and idDocument
 * values go to adapters obtained from the Moshi instance, and one shared String adapter handles
 * status, __type, objectId and className. fromJson accepts keys in any order and matches each
 * against the options table. It collects every problem into a set of messages and throws them
 * together only after the whole object is consumed, so one bad payload reports all its faults at
 * once. The four constructor values are required, while the three base values are optional and are
 * assigned onto the built object only when present.
 */
package com.soldania.feature.network.data.model.worker

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class FaceMatchPageOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceMatchPageOutput>() {
  /**
   * Positions in this list are the indices selectName returns, so the when branches in fromJson
   * depend on this exact order; inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "header", "picture",
      "idDocument", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val faceMatchPageHeaderOutputAdapter: JsonAdapter<FaceMatchPageHeaderOutput> =
      moshi.adapter(FaceMatchPageHeaderOutput::class.java, emptySet(), "header")

  private val iziCoreNetworkFileAdapter: JsonAdapter<IziCoreNetworkFile> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "picture")

  private val faceMatchIdDocumentOutputAdapter: JsonAdapter<FaceMatchIdDocumentOutput> =
      moshi.adapter(FaceMatchIdDocumentOutput::class.java, emptySet(), "idDocument")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader): FaceMatchPageOutput {
    // A set, so an identical message produced twice, for example by a key repeated with null at
    // the same path, appears only once in the thrown exception.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var status: String? = null
    // Set when the key is present but holds a JSON null, so the missing-property check after the
    // loop does not add a second message; {"status": null} yields only the unexpected-null
    // message, while {} yields only the missing-property one.
    var statusNull = false
    var header: FaceMatchPageHeaderOutput? = null
    var headerNull = false
    var picture: IziCoreNetworkFile? = null
    var pictureNull = false
    var idDocument: FaceMatchIdDocumentOutput? = null
    var idDocumentNull = false
    var type: String? = null

    var objectId: String? = null

    var className: String? = null

    // If a key appears more than once, a later non-null value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val status0 = this.stringAdapter.fromJson(reader)
          if (status0 == null) {
            errors = errors + Util.unexpectedNull("status", "status", reader).message
            statusNull = true
          } else {
            status = status0
          }
        }
        1 -> {
          val header0 = this.faceMatchPageHeaderOutputAdapter.fromJson(reader)
          if (header0 == null) {
            errors = errors + Util.unexpectedNull("header", "header", reader).message
            headerNull = true
          } else {
            header = header0
          }
        }
        2 -> {
          val picture0 = this.iziCoreNetworkFileAdapter.fromJson(reader)
          if (picture0 == null) {
            errors = errors + Util.unexpectedNull("picture", "picture", reader).message
            pictureNull = true
          } else {
            picture = picture0
          }
        }
        3 -> {
          val idDocument0 = this.faceMatchIdDocumentOutputAdapter.fromJson(reader)
          if (idDocument0 == null) {
            errors = errors + Util.unexpectedNull("idDocument", "idDocument", reader).message
            idDocumentNull = true
          } else {
            idDocument = idDocument0
          }
        }
        // Unlike the required keys, a null here records an error but sets no flag, because the
        // optional keys get no missing-property check.
        4 -> {
          val type0 = this.stringAdapter.fromJson(reader)
          if (type0 == null) {
            errors = errors + Util
                .unexpectedNull("__type", "__type", reader).message
          } else {
            type = type0
          }
        }
        5 -> {
          val objectId0 = this.stringAdapter.fromJson(reader)
          if (objectId0 == null) {
            errors = errors + Util
                .unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = objectId0
          }
        }
        6 -> {
          val className0 = this.stringAdapter.fromJson(reader)
          if (className0 == null) {
            errors = errors + Util
                .unexpectedNull("className", "className", reader).message
          } else {
            className = className0
          }
        }
        -1 -> {
        // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, leaving the
          // reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, once every key has been seen, and each of the four
    // required values adds its own message.
    if (!statusNull && status == null) {
      errors = errors + Util.missingProperty("status", "status", reader).message
    }
    if (!headerNull && header == null) {
      errors = errors + Util.missingProperty("header", "header", reader).message
    }
    if (!pictureNull && picture == null) {
      errors = errors + Util.missingProperty("picture", "picture", reader).message
    }
    if (!idDocumentNull && idDocument == null) {
      errors = errors + Util.missingProperty("idDocument", "idDocument", reader).message
    }
    // Nothing is constructed from a partly valid object; all messages go out in one exception,
    // separated by newlines.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Reaching here means every required value was read non-null, which is what the !! operators
    // rely on.
    val result = FaceMatchPageOutput(
        status = status!!,
        header = header!!,
        picture = picture!!,
        idDocument = idDocument!!
    )
    // Optional values that never appeared leave the base properties as they are after
    // construction.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  /**
   * Callers that may pass null must wrap this adapter with nullSafe(), because a null value throws
   * before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: FaceMatchPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.stringAdapter.toJson(writer, value.status)
    writer.name("header")
    this.faceMatchPageHeaderOutputAdapter.toJson(writer, value.header)
    writer.name("picture")
    this.iziCoreNetworkFileAdapter.toJson(writer, value.picture)
    writer.name("idDocument")
    this.faceMatchIdDocumentOutputAdapter.toJson(writer, value.idDocument)
    // writer.name is called for all three base keys, even when their values are null.
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FaceMatchPageOutput)"
}
