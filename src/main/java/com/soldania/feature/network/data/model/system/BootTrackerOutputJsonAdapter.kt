/*
 * Converts a BootTrackerOutput to and from a JSON object with the keys context, __type, objectId
 * and className. fromJson walks the object once and sends each known key through contextAdapter or
 * stringAdapter. It collects every explicit-null error in a set and throws them together after
 * endObject, so one report names all bad keys. It picks one of two constructor calls by _mask0,
 * then assigns the three string keys onto the built instance. toJson writes the same four keys in
 * a fixed order.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class BootTrackerOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BootTrackerOutput>() {
  /**
   * The index of each name here is the value selectName returns, so the when branches in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "__type", "objectId",
      "className")

  private val contextAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java), emptySet(), "context")

  /**
   * One String adapter is shared by __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): BootTrackerOutput {
    var context: Map<String, Any>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Bit 0 is cleared when a context key is read, so with -1 as the start the mask equals -0x2
    // exactly when context appeared; for example, -1 and -2 gives -2.
    var _mask0 = -1
    var _result_error: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          context = contextAdapter.fromJson(reader)
          if (context == null) {
            // An explicit null is recorded instead of thrown at once, so reading continues and
            // later errors join the same report; identical messages collapse because _result_error
            // is a set.
            _result_error += Util.unexpectedNull("context", "context", reader).message
          }
          _mask0 = _mask0 and -0x2 /* inverted: 1 */
        }
        1 -> {
          __type = stringAdapter.fromJson(reader)
          if (__type == null) {
            _result_error += Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            _result_error += Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        3 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            _result_error += Util.unexpectedNull("className", "className", reader).message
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
    // The throw comes only after endObject, so the reader has consumed the whole object before
    // failing.
    if (_result_error.size > 0) {
      throw JsonDataException(_result_error.joinToString("\n"))
    }
    // Without "context" in the JSON the constructor's default is used.
    val result: BootTrackerOutput = if (_mask0 == -0x2) {
      // The cast cannot fail: a null context has already thrown at the error check above.
      BootTrackerOutput(
          context = context as Map<String, Any>
      )
    } else {
      BootTrackerOutput()
    }
    // These keys are not constructor arguments, so they are assigned after construction; a key
    // absent from the JSON leaves the value the constructed object already holds.
    result.apply {
      if (__type != null) {
        this.type = __type as String
      }
      if (objectId != null) {
        this.objectId = objectId as String
      }
      if (className != null) {
        this.className = className as String
      }
    }
    return result
  }

  /**
   * A null value throws; callers that need null support wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: BootTrackerOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BootTrackerOutput)"
}
