/*
 * Reads and writes the alert status change body, in which "enable" is required and "id" may be
 * absent or null. Unlike the other fields here, id is assigned straight from the string adapter
 * without a null check, so an explicit null and a missing key both leave it null. Problems with
 * enable are collected and thrown as one JsonDataException after the object ends. toJson writes id
 * first, then enable.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class WorkerJobAlertUpdateStatusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerJobAlertUpdateStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "enable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enable")

  override fun fromJson(reader: JsonReader): WorkerJobAlertUpdateStatusRequest {
    var id: String? = null
    var enable: Boolean? = null
    var errors: Set<String?> = emptySet()
    // Only enable needs a null flag, because id accepts null.
    var enableWasNull = false
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A repeated id key overwrites the earlier value, so a later "id":null clears one read
            // before.
            id = stringAdapter.fromJson(reader)
          }
        1 -> {
            val _tmp_enable =
                booleanAdapter.fromJson(reader)
            if (_tmp_enable != null) {
              enable = _tmp_enable
            } else {
              errors = errors + EventModel.unexpectedNull("enable", "enable", reader).message
              enableWasNull = true
            }
          }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field is reported missing only if no explicit null was reported for it
    if(!enableWasNull && enable == null) {
        errors = errors + EventModel.missingProperty("enable", "enable", reader).message
    }
    if(errors.size != 0) {
        throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // id is always passed explicitly, so the constructor default is never the source of its value.
    return WorkerJobAlertUpdateStatusRequest(
        id = id,
        enable = enable!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerJobAlertUpdateStatusRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The id name is always written; when id is null, whether the pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("enable")
    booleanAdapter.toJson(writer, value.enable)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertUpdateStatusRequest)"
}
