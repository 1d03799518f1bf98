/*
 * Converts JobOfferFilterValueOutput to and from a JSON object with Moshi. The object has five
 * optional value keys that may be null, plus __type, objectId and className, which must not be
 * null when present. fromJson reads keys in any order with a separate delegate adapter per value
 * type, and tracks in _mask0 which value keys appeared. It defers null errors for the three string
 * keys until the whole object is consumed. The instance is built from the five values, and the
 * string keys are assigned to it afterwards. toJson emits all eight keys in the order of options.
 */
package com.soldania.feature.network.data.model.mission.job

import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class JobOfferFilterValueOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobOfferFilterValueOutput>() {
  /**
   * selectName yields a key's index in this list, 0 to 7, matching the when branches below; -1
   * means an unlisted key.
   */
  private val options: JsonReader.Options =
        JsonReader.Options.of("stringValue", "intValue", "arrayValue", "coordinatesValue",
      "booleanValue", "__type", "objectId", "className")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "stringValue")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, so the read can yield null instead of
   * requiring a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "intValue")

  /**
   * Elements are typed as any subtype of Object, so each array item is decoded by Moshi's untyped
   * handling, for example numbers as Double and nested objects as maps.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.subtypeOf(Any::class.java)),
      emptySet(), "arrayValue")

  private val nullableIziCoreNetworkGeoPointAdapter: JsonAdapter<IziCoreNetworkGeoPoint?> =
      moshi.adapter(IziCoreNetworkGeoPoint::class.java, emptySet(), "coordinatesValue")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "booleanValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun toString(): String = "GeneratedJsonAdapter(JobOfferFilterValueOutput)"

  override fun fromJson(reader: JsonReader): JobOfferFilterValueOutput {
    var errors: Set<String?> = emptySet()
    var stringValue: String? = null
    var intValue: Int? = null
    var arrayValue: List<Any?>? = null
    var coordinatesValue: IziCoreNetworkGeoPoint? = null
    var booleanValue: Boolean? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Each value key clears its own bit: stringValue bit 0, intValue bit 1, arrayValue bit 2,
    // coordinatesValue bit 3, booleanValue bit 4.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the three string keys below, a JSON null here is simply stored, since the
          // property itself is nullable.
          stringValue = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          intValue = nullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          arrayValue = nullableListOfAnyAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          coordinatesValue = nullableIziCoreNetworkGeoPointAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          booleanValue = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -32 is -1 with the low five bits cleared (1+2+4+8+16 = 31), meaning every value key was
    // present; both branches pass the same five locals.
    val result = if (_mask0 == -32) {
      JobOfferFilterValueOutput(
        stringValue = stringValue,
        intValue = intValue,
        arrayValue = arrayValue,
        coordinatesValue = coordinatesValue,
        booleanValue = booleanValue
      )
    } else {
      // Absent properties are still null here, which is also their constructor default.
      JobOfferFilterValueOutput(
        stringValue,
        intValue,
        arrayValue,
        coordinatesValue,
        booleanValue
      )
    }
    // Present keys overwrite the new instance's values; absent ones are left as constructed.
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

  override fun toJson(writer: JsonWriter, value: JobOfferFilterValueOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stringValue")
    // Null properties go through the nullable adapters as JSON null, and whether the key then
    // appears depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.stringValue)
    writer.name("intValue")
    nullableIntAdapter.toJson(writer, value.intValue)
    writer.name("arrayValue")
    nullableListOfAnyAdapter.toJson(writer, value.arrayValue)
    writer.name("coordinatesValue")
    nullableIziCoreNetworkGeoPointAdapter.toJson(writer, value.coordinatesValue)
    writer.name("booleanValue")
    nullableBooleanAdapter.toJson(writer, value.booleanValue)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
