/*
 * Converts IziCoreNetworkObjectRaw to and from a JSON object whose three keys, "__type",
 * "className" and "objectId", are all required strings. fromJson reads keys in any order, skips
 * unknown ones and notes each explicit null as it is read. Once the object ends, it reports the
 * still-absent keys as missing and throws every gathered message in one JsonDataException before
 * building the object. toJson writes the three keys back in a fixed order.
 */
package com.soldania.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class is generated automatically, do not modify the class directly
 */
public class IziCoreNetworkObjectRawJsonAdapter(moshi: Moshi) :
    JsonAdapter<IziCoreNetworkObjectRaw>() {
  /**
   * Indexes 0, 1 and 2 here match the when branches in fromJson, so the order of names and
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__type", "className", "objectId")

  /**
   * One String adapter is shared by all three keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): IziCoreNetworkObjectRaw {
    var type: String? = null
    var className: String? = null
    var objectId: String? = null
    var typeWasNull = false
    var classNameWasNull = false
    var objectIdWasNull = false
    // For {"__type": "A", "objectId": null} the set ends with an unexpected-null message for
    // objectId and a missing-property message for className, and both are thrown together.
    var error0: Set<String> = emptySet()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _type = stringAdapter.fromJson(reader)
          if (_type == null) {
            error0 += Util.unexpectedNull("__type", "__type", reader).message!!
            typeWasNull = true
          }
          else {
            type = _type
          }
        }
        1 -> {
          val _className = stringAdapter.fromJson(reader)
          if (_className == null) {
            error0 += Util.unexpectedNull("className", "className", reader).message!!
            classNameWasNull = true
          }
          else {
            className = _className
          }
        }
        2 -> {
          val _objectId = stringAdapter.fromJson(reader)
          if (_objectId == null) {
            error0 += Util.unexpectedNull("objectId", "objectId", reader).message!!
            objectIdWasNull = true
          }
          else {
            objectId = _objectId
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property already reported as null is not reported again as missing.
    if (!typeWasNull && type == null) {
      error0 += Util.missingProperty("__type", "__type", reader).message!!
    }
    if (!classNameWasNull && className == null) {
      error0 += Util.missingProperty("className", "className", reader).message!!
    }
    if (!objectIdWasNull && objectId == null) {
      error0 += Util.missingProperty("objectId", "objectId", reader).message!!
    }
    // Throwing before construction means the !! calls below only ever see values that were read.
    if (error0.isNotEmpty()) {
      throw JsonDataException(error0.joinToString("\n"))
    }
    return IziCoreNetworkObjectRaw(
      __type = type!!,
      className = className!!,
      objectId = objectId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: IziCoreNetworkObjectRaw?) {
    if (value == null) {
      // A null value is rejected outright; writing nullable values needs the adapter wrapped with
      // nullSafe(), as the message says.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IziCoreNetworkObjectRaw)"
}
