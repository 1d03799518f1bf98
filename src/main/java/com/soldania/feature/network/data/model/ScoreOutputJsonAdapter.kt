/*
 * Converts ScoreOutput to and from a JSON object with the keys score, total, __type, objectId and
 * className, using one Moshi Int adapter and one String adapter that the fields share. fromJson
 * reads the keys in any order into nullable locals and records an error for each null value. After
 * the object closes it throws all of those errors together, or else builds the object from score
 * and total and assigns the other three fields afterwards. toJson writes all five keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

public class ScoreOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreOutput>() {
  /**
   * selectName returns a key's position in this list, and the numbered when branches in fromJson
   * depend on it, so adding or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("score", "total", "__type",
      "objectId", "className")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "score")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  public override fun fromJson(reader: JsonReader): ScoreOutput {
    var score: Int? = null
    var total: Int? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Errors for properties read as null; all of them are reported together after the object
    val missingProperties = mutableSetOf<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the adapter yields null, the message is recorded and score keeps any value from an
          // earlier occurrence of the key, so reading goes on and later errors are still found.
          score = intAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("score", "score", reader).message
            score
          }
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("total", "total", reader).message
            total
          }
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("__type", "__type", reader).message
            type
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("objectId", "objectId", reader).message
            objectId
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("className", "className", reader).message
            className
          }
        }
        -1 -> {
          // Unknown keys give -1, and skipping both the name and the value keeps the reader on key
          // boundaries, so {"score":3,"extra":1} reads as score 3.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (missingProperties.isNotEmpty()) {
      throw JsonDataException(missingProperties.joinToString(separator = "\n"))
    }
    // Absent keys fall back to 0, the same as the constructor defaults, so {"score":3} gives score
    // 3 and total 0.
    val result = ScoreOutput(
      score = score ?: 0,
      total = total ?: 0
    )
    // These are set after construction because the constructor takes only score and total, and an
    // absent key leaves whatever the new object already holds.
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ScoreOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in this fixed order on every call, whatever the values are.
    writer.beginObject()
    writer.name("score")
    intAdapter.toJson(writer, value_.score)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ScoreOutput)"
}
