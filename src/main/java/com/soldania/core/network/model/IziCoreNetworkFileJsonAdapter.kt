/*
 * Converts IziCoreNetworkFile to and from a JSON object with the keys "url", "name" and "__type".
 * fromJson reads the keys in any order and skips unknown ones. It collects every null-value error
 * and throws them together once the object is closed. It then picks the constructor call from
 * which of url and name were present, so absent ones keep the class defaults, and copies __type in
 * afterwards. toJson always writes all three keys.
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
public class IziCoreNetworkFileJsonAdapter(moshi: Moshi) :
    JsonAdapter<IziCoreNetworkFile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "name", "__type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): IziCoreNetworkFile {
    var url: String? = null
    var name: String? = null
    var type: String? = null
    // Starts with every bit set, with bit 0 standing for url and bit 1 for name. Clearing only bit
    // 0 gives -2, and clearing both gives -4.
    var mask0 = -1
    var error0: Set<String> = emptySet()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _url = stringAdapter.fromJson(reader)
          if (_url == null) {
            error0 += Util.unexpectedNull("url", "url", reader).message!!
          }
          else {
            url = _url
          }
          // The bit is cleared even when the value was null, but that case has already added an
          // error, so the constructor is never reached.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          val _name = stringAdapter.fromJson(reader)
          if (_name == null) {
            error0 += Util.unexpectedNull("name", "name", reader).message!!
          }
          else {
            name = _name
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // __type has no mask bit because it is not a constructor argument; it is applied after
          // construction.
          val _type = stringAdapter.fromJson(reader)
          if (_type == null) {
            error0 += Util.unexpectedNull("type", "__type", reader).message!!
          }
          else {
            type = _type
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
    // Thrown only after endObject, so every key has been read and all errors appear in one
    // message.
    if (error0.isNotEmpty()) {
      throw JsonDataException(error0.joinToString("\n"))
    }
    // A cleared bit in mask0 marks a constructor argument read from the JSON; the others keep their defaults.
    return when (mask0) {
      -4 -> IziCoreNetworkFile(url = url!!, name = name!!)
      -2 -> IziCoreNetworkFile(url = url!!)
      -3 -> IziCoreNetworkFile(name = name!!)
      else -> IziCoreNetworkFile()
    }.apply {
      // Only a present key overwrites type; otherwise the object keeps the type it was built with.
      type?.let { this.type = it }
    }
  }

  override fun toJson(writer: JsonWriter, value: IziCoreNetworkFile?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IziCoreNetworkFile)"
}
