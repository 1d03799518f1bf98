/*
 * Converts between JSON objects and JobApplicationDetailActionOutput, together with the __type,
 * objectId and className properties inherited from IziCoreNetworkObject. fromJson reads each name
 * through the options table and checks required values once the object is closed. Only then does
 * it build the instance and copy the inherited values onto it. toJson accepts only a non-null
 * JobApplicationDetailActionOutput and writes all five names in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobApplicationDetailActionOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<IziCoreNetworkObject>() {

  /**
   * selectName returns the position of a matched name in this list, so type is 0 through className
   * at 4, and the when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "param", "__type", "objectId", "className")

  /**
   * This adapter also reads the three inherited strings, and a null result from it is recorded as
   * an error rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val paramAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "param")

  public override fun toString(): String = "GeneratedJsonAdapter(EvsaViaDetailActionOutput)"

  public override fun fromJson(reader: JsonReader): IziCoreNetworkObject {
    // Problems are collected and reported together once the whole object has been read
    var errors: Set<String?> = emptySet()
    var type: String? = null
    var param: String? = null
    var objectType: String? = null
    var objectId: String? = null
    var className: String? = null
    // Bit 1 is cleared once param appears in the input: -1 and 0xfffffffd gives 0xfffffffd, which
    // later selects the constructor call that passes param.
    var mask0 = -1
    var typeWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("type", "type", reader).message
            // This flag stops the missing-property check from adding a second message for the same
            // key.
            typeWasNull = true
          } else {
            // If type appears twice, the later value wins, but a null seen earlier has already
            // been recorded and still fails the parse.
            type = value
          }
        }
        1 -> {
          param = paramAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            objectType = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    if (!typeWasNull && type == null) {
      errors = errors + Util.missingProperty("type", "type", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Both branches leave param null when it is absent or JSON null; they differ only in whether
    // the constructor default applies.
    val result: IziCoreNetworkObject = if (mask0 == 0xfffffffd.toInt()) {
      // type cannot be null here, because a missing or null type has already thrown above.
      JobApplicationDetailActionOutput(type!!, param)
    } else {
      // "param" was not read, so its default is used
      JobApplicationDetailActionOutput(type!!)
    }
    // Inherited properties are assigned only when their keys held a value, so absent keys leave
    // them untouched.
    if (objectType != null) {
      result.__type = objectType
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any other IziCoreNetworkObject subclass fails this cast with a ClassCastException.
    val output = value as JobApplicationDetailActionOutput

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, output.type)
    writer.name("param")
    paramAdapter.toJson(writer, output.param)
    writer.name("__type")
    stringAdapter.toJson(writer, output.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, output.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, output.className)
    writer.endObject()
  }
}
