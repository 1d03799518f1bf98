/*
 * Converts the two-field request to and from a JSON object. fromJson reads keys in any order,
 * skips unknown ones, and gathers every validation message in a set before deciding. If any
 * message exists, a single JsonDataException joins them with newlines. Otherwise it builds the
 * object, and the constructor supplies "PRE" when no source key was seen. toJson writes
 * parentMissionId and then source, and rejects a null value.
 */
package com.soldania.feature.network.service.request.mission.checklist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.KotlinNullPointerException

public class MissionPreApplicationCheckListCertificateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPreApplicationCheckListCertificateRequest>() {
  /**
   * Index 0 maps to parentMissionId and index 1 to source in the when below, so the order here
   * must match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("parentMissionId", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "parentMissionId")

  public override fun fromJson(reader: JsonReader): MissionPreApplicationCheckListCertificateRequest
      {
    var errors: Set<String?> = emptySet()
    var parentMissionId: String? = null
    var source: String? = null
    var parentMissionId_set: Boolean = false
    var source_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val prop =
              this@MissionPreApplicationCheckListCertificateRequestJsonAdapter.stringAdapter.fromJson(reader)
          if (prop == null) {
            val message = unexpectedNull("parentMissionId", "parentMissionId", reader).message
            errors = errors + message
            // The key is marked as seen so that the missing-property check after the loop does not
            // add a second message for the same key.
            parentMissionId_set = true
          } else {
            parentMissionId = prop
          }
        }
        1 -> {
          val prop =
              this@MissionPreApplicationCheckListCertificateRequestJsonAdapter.stringAdapter.fromJson(reader)
          if (prop == null) {
            val message = unexpectedNull("source", "source", reader).message
            errors = errors + message
          } else {
            source = prop
          }
          source_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"source":"X"} never sets parentMissionId or its flag, so this adds the missing
    // message and the call throws. {"parentMissionId":null,"source":null} instead yields two null
    // messages joined into one exception.
    if (parentMissionId == null && !parentMissionId_set) {
      val message = missingProperty("parentMissionId", "parentMissionId", reader).message
      errors = errors + message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This is reached only with no errors, so parentMissionId is non-null here, and source is
    // non-null whenever source_set is true.
    val result = if (source_set) {
        MissionPreApplicationCheckListCertificateRequest(
          parentMissionId = parentMissionId!!,
          source = source!!
        )
    } else  {
        MissionPreApplicationCheckListCertificateRequest(
          parentMissionId = parentMissionId!!
        )
    }
    return result
  }

  public override fun toJson(writer: JsonWriter,
      value_: MissionPreApplicationCheckListCertificateRequest?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("parentMissionId")
    stringAdapter.toJson(writer, value_.parentMissionId)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  public override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("MissionPreApplicationCheckListCertificateRequest")
      append(')')
    }
}
