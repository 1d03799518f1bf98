/*
 * Converts FaceMatchIdDocumentOutput to and from JSON with Moshi. fromJson reads the fields in any
 * order and skips unknown names. It collects every unexpected-null message and every
 * missing-required-property message, then throws them together, so one bad payload reports all its
 * problems at once. Only after that check does it build the object and copy the optional base
 * fields onto it. toJson writes all five names back in a fixed order.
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

class FaceMatchIdDocumentOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceMatchIdDocumentOutput>() {
  /**
   * selectName returns indexes 0 to 4 in this order, so the when branches below must stay in step
   * with this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idDocument", "status", "__type", "objectId", "className")

  private val idDocumentAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter<IziCoreNetworkFile>(IziCoreNetworkFile::class.java, emptySet(), "idDocument")

  /**
   * One String adapter serves status and the three base fields __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): FaceMatchIdDocumentOutput {
    var idDocument: IziCoreNetworkFile? = null
    var status: String? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null

    reader.beginObject()

    // Set when a required property was present but null, so it is not also reported as missing.
    var idDocumentIsSet: Boolean = false

    var statusIsSet: Boolean = false

    // The messages are kept in a set, so identical messages appear once; they are joined with
    // newlines when thrown.
    var collectedErrors: Set<String?> = emptySet()

    while (reader.hasNext()) {
      // A result of -1 means the name is not among the options. The name and its whole value are
      // skipped, so unknown keys never fail the parse.
      val options2: Int = reader.selectName(options)
      if (options2 == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (options2) {
        0 -> {
          val idDocumentValue = idDocumentAdapter.fromJson(reader)
          if (idDocumentValue == null) {
            collectedErrors += Util.unexpectedNull("idDocument", "idDocument", reader).message
            idDocumentIsSet = true
          } else idDocument = idDocumentValue
        }
        1 -> {
          val statusValue = stringAdapter.fromJson(reader)
          if (statusValue == null) {
            collectedErrors += Util.unexpectedNull("status", "status", reader).message
            statusIsSet = true
          } else status = statusValue
        }
        // The base fields are optional. They may be absent, but an explicit JSON null for one of
        // them is still recorded as an error.
        2 -> {
          val _typeValue = stringAdapter.fromJson(reader)
          if (_typeValue == null) {
          collectedErrors += Util.unexpectedNull("__type", "__type", reader).message
          } else _type = _typeValue
        }
        3 -> {
          val objectIdValue = stringAdapter.fromJson(reader)
          if (objectIdValue == null) {
          collectedErrors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else objectId = objectIdValue
        }
        4 -> {
          val classNameValue = stringAdapter.fromJson(reader)
          if (classNameValue == null) {
          collectedErrors += Util.unexpectedNull("className", "className", reader).message
          } else className = classNameValue
        }
      }}

    reader.endObject()

    // Example: {"status":"ok"} leaves idDocument null with its flag false, so a missing-property
    // message is added. With {"idDocument":null,...} an unexpected-null message was already logged
    // and the flag set, so no second message is added.
    if (!idDocumentIsSet && idDocument == null) {
      collectedErrors += Util.missingProperty("idDocument", "idDocument", reader).message
    }

    if (!statusIsSet && status == null) {
      collectedErrors += Util.missingProperty("status", "status", reader).message
    }

    // Throwing here, before construction, means the !! assertions below can only run once both
    // required fields hold values.
    if (collectedErrors.isNotEmpty()) {
      throw JsonDataException(collectedErrors.joinToString("\n"))
    }

    val typedObject: FaceMatchIdDocumentOutput = FaceMatchIdDocumentOutput(
      idDocument = idDocument!!,
      status = status!!
    )

    // The base fields are not constructor parameters, so they are assigned after construction. Any
    // that were absent are left as the base object has them.
    if (_type != null) typedObject.type = _type
    if (objectId != null) typedObject.objectId = objectId
    if (className != null) typedObject.className = className

    return typedObject
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: FaceMatchIdDocumentOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idDocument")
    idDocumentAdapter.toJson(writer, value.idDocument)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(").append("FaceMatchIdDocumentOutput").append(')')
  }
}
