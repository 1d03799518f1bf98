/*
 * Converts JSON to and from WorkerConsentOutput for Moshi. fromJson consumes the whole object and
 * keeps the consent value as read, including null. It rejects explicit nulls only for __type,
 * objectId and className, and throws their errors together after the object closes. The consent
 * value goes into the constructor, and the three metadata values are set on the result afterwards,
 * each only when present. toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class WorkerConsentOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IziCoreNetworkObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "__type", "objectId",
      "className")

  /**
   * The boxed Boolean class is requested so that a null consent value can be represented.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): IziCoreNetworkObject {
    var errorKeys: Set<String?> = emptySet()
    reader.beginObject()
    var value: Boolean? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An absent key and an explicit null both end as a null value, matching the constructor
        // default.
        0 -> value = booleanAdapter.fromJson(reader)
        1 -> {
          // Named read because value already holds the consent field in this method.
          val read = typeAdapter.fromJson(reader)
          if (read == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("__type", "__type", reader).message
          } else {
            type = read
          }
        }
        2 -> {
          val read = typeAdapter.fromJson(reader)
          if (read == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("objectId", "objectId",
                reader).message
          } else {
            objectId = read
          }
        }
        3 -> {
          val read = typeAdapter.fromJson(reader)
          if (read == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("className", "className",
                reader).message
          } else {
            className = read
          }
        }
      }
    }
    reader.endObject()
    // All null-key messages from this object are joined into one exception; for example, a null
    // __type and a null className give two lines.
    if (errorKeys.isNotEmpty()) {
      throw JsonDataException(errorKeys.joinToString("\n"))
    }
    val result = WorkerConsentOutput(
        value = value
    )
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

  override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any other IziCoreNetworkObject subtype fails this cast with ClassCastException.
    val output = value as WorkerConsentOutput
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, output.value)
    writer.name("__type")
    typeAdapter.toJson(writer, output.type)
    writer.name("objectId")
    typeAdapter.toJson(writer, output.objectId)
    writer.name("className")
    typeAdapter.toJson(writer, output.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerConsentOutput)"
}
