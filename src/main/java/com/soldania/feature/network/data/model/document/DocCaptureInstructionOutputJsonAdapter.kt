/*
 * Converts DocCaptureInstructionOutput to and from JSON. "description" is required and non-null,
 * "list" may be absent but not null, and "__type", "objectId" and "className" are optional extras
 * copied onto the result after construction. fromJson gathers every problem before throwing one
 * JsonDataException, so a single parse reports all bad fields at once.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class DocCaptureInstructionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocCaptureInstructionOutput>() {
  /**
   * Index in this table is what fromJson matches on, from 0 for "description" to 4 for
   * "className".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "list", "__type",
      "objectId", "className")

  /**
   * One String adapter serves "description" and the three bookkeeping keys; each use checks its
   * result for null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): DocCaptureInstructionOutput? {
    var description: String? = null
    var list: List<String>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    // set once an explicit null description was reported, so it is not also reported as missing
    var hasDescription = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null description records an error and sets hasDescription, which keeps the
        // missing-property check after the loop from adding a second message for the same field.
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("description", "description", reader).message
            hasDescription = true
          } else {
            description = value
          }
        }
        1 -> {
          val result = listOfStringAdapter.fromJson(reader)
          // An explicit null list is an error; only an absent list becomes emptyList().
          if (result == null) {
            errors = errors + Util.unexpectedNull("list", "list", reader).message
          } else {
            list = result
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            type = value
          } else {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            objectId = value
          } else {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            className = value
          } else {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          }
        }
        else -> Unit
      }
    }
    reader.endObject()

    // For example, {} gives one "missing" message and {"description": null} gives one "unexpected
    // null" message, never both.
    if (!hasDescription && description == null) {
      errors = errors + Util.missingProperty("description", "description", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // description!! cannot fail here, because every path that leaves it null has added an error
    // and thrown above.
    val result = DocCaptureInstructionOutput(description!!, list ?: emptyList())
    // The JSON "__type" value lands in the imported type property, and each extra is assigned only
    // when it was read.
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  /**
   * Writes the five names in table order, sending the type property back out under "__type".
   */
  override fun toJson(writer: JsonWriter, value: DocCaptureInstructionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("list")
    listOfStringAdapter.toJson(writer, value.list)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MireLiaInstructionOutput)"
}
