/*
 * Converts WorkerCodeCanGenerateOutput to and from JSON with Moshi, where canRegenerate is
 * required. fromJson reads each key by its index in options, skips unknown keys and gathers
 * problems into a set. These are an explicit null for any known key, plus a missing-property
 * message when canRegenerate never appeared. All messages are thrown together after endObject;
 * otherwise the object is built and the base fields are copied on. toJson writes the four keys in
 * a fixed order.
 */
package com.soldania.feature.network.data.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class WorkerCodeCanGenerateOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerCodeCanGenerateOutput>() {
  private val options: Options = Options.of("canRegenerate", "__type", "objectId", "className")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canRegenerate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

  public override fun toString(): String = "GeneratedJsonAdapter(WorkerCodeCanGenerateOutput)"

  public override fun fromJson(reader: JsonReader): WorkerCodeCanGenerateOutput {
    var canRegenerate: Boolean? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errorMessage = setOf<String?>()
    // Marks that canRegenerate was present but null, so the missing check after the loop does not
    // add a second message for it.
    var flag_0 : Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Example: {"canRegenerate": null} records one unexpected-null message, sets the flag
          // and leaves canRegenerate null, so one line is thrown, not two.
          canRegenerate = booleanAdapter.fromJson(reader) ?: Util.unexpectedNull("canRegenerate", "canRegenerate", reader).let { errorMessage += it.message}.run { flag_0 = true; null}
        }
        1 -> __type = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("__type", "__type",
            reader).let { errorMessage += it.message}.run { null }
        2 -> objectId = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("objectId", "objectId",
            reader).let { errorMessage += it.message}.run { null }
        3 -> className = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("className", "className",
            reader).let { errorMessage += it.message}.run { null }
      }
    }
    reader.endObject()
    // A missing value is only reported when no explicit null was already reported.
    if (!flag_0 && canRegenerate == null) {
      // For {} the loop never assigns canRegenerate and the flag stays false, so this adds the
      // missing-property message.
      errorMessage += Util.missingProperty("canRegenerate", "canRegenerate", reader).message
    }
    if (errorMessage.isNotEmpty()) {
      throw JsonDataException(errorMessage.joinToString( "\n"))
    }
    // Both ways canRegenerate can be null end in the throw above, so this non-null assertion
    // cannot fail.
    return WorkerCodeCanGenerateOutput(
        canRegenerate = canRegenerate!!,
    ).apply {
      if (__type != null) this.type = __type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  /**
   * Null input throws instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: WorkerCodeCanGenerateOutput?): Unit {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canRegenerate")
    booleanAdapter.toJson(writer, value_.canRegenerate)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
