/*
 * Reads and writes CloudFunctionResult for one concrete type argument, passed in types, whose
 * adapter handles the "result" value. fromJson adds no errors of its own and skips unknown keys.
 * When the "result" key is absent or null, the returned object holds a null result.
 */
package com.soldania.core.network.model.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class CloudFunctionResultJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<CloudFunctionResult<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Moshi resolves the adapter for the single type argument T, so the value under "result" is
   * decoded by whatever adapter it finds for that type.
   */
  private val resultAdapter: JsonAdapter<T?> =
      moshi.adapter<T?>(types[0], emptySet(), "result")

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  override fun fromJson(reader: JsonReader): CloudFunctionResult<T> {
    val errors: Set<String?> = emptySet()
    var result: T? = null
    // Starts as -1, with all bits set. Bit 0 is cleared once "result" is seen, which makes the
    // mask -2 and selects the constructor call that passes the value read.
    var _mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          // Clear the bit of the parameter that was present
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return if (_mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      CloudFunctionResult<T>(
        result = result
      )
    } else {
      // Parameter absent: use its default value
      CloudFunctionResult<T>()
    }
  }

  override fun toJson(writer: JsonWriter, value: CloudFunctionResult<T>?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CloudFunctionResult").append(')')
    }
}
