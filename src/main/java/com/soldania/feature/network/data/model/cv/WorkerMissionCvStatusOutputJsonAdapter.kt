/*
 * Converts between JSON objects and WorkerMissionCvStatusOutput, with cta as the one required key.
 * fromJson reads the keys in a single pass and records null values and a missing cta as error
 * messages. It throws one JsonDataException listing every message, or builds the object and sets
 * the base fields __type, objectId and className when they are present. toJson always writes cta
 * first, then the three base fields.
 */
package com.soldania.feature.network.data.model.cv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerMissionCvStatusOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerMissionCvStatusOutput>() {
  /**
   * Branch numbers in fromJson follow this order: cta 0, __type 1, objectId 2, className 3, and
   * unmatched keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta", "__type", "objectId",
      "className")

  /**
   * One String adapter serves every key, in both directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cta")

  override fun fromJson(reader: JsonReader): WorkerMissionCvStatusOutput {
    var cta: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    // This flag becomes true only when cta is read as null, so that case is reported as an
    // unexpected null and not also as a missing property.
    var ctaSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("cta", "cta", reader).message
            ctaSet = true
          } else {
            cta = _result
          }
        }
        1 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = _result
          }
        }
        2 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _result
          }
        }
        3 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = _result
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value are both skipped, which keeps the reader aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"objectId":"a"} leaves cta null and ctaSet false, so the missing-property
    // error is added and the method then throws.
    if (!ctaSet && cta == null) {
      _errors += Util.missingProperty("cta", "cta", reader).message
    }
    if (_errors.isNotEmpty()) {
      // Messages are joined with newlines, one per failing key.
      throw JsonDataException(_errors.joinToString(separator = "\n"))
    }
    // The non-null assertion holds because any way of reaching this point with cta still null
    // would already have thrown.
    return WorkerMissionCvStatusOutput(
        cta!!
    ).apply {
      if (__type != null) {
        this.type  = __type
      }
      if (objectId != null) {
        this.objectId  = objectId
      }
      if (className != null) {
        this.className  = className
      }
    }
  }

  /**
   * A null value is rejected, and a caller that needs to write null has to use the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: WorkerMissionCvStatusOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta")
    stringAdapter.toJson(writer, value.cta)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerMissionCvStatusOutput)"
}
