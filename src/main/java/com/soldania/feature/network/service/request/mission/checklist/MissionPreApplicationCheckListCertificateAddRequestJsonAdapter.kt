/*
 * Reads and writes the add request as a JSON object with the keys parentMissionId, types and
 * source. fromJson walks the object once and stores each known key in a local. It gathers every
 * problem into a set of messages, so they all surface together in one JsonDataException after the
 * object ends. A missing or null parentMissionId is an error, and so is a null source. types may
 * be null or absent, and an absent source falls back to the constructor default. toJson always
 * writes all three names in a fixed order.
 */
package com.soldania.feature.network.service.request.mission.checklist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.KotlinNullPointerException

public class MissionPreApplicationCheckListCertificateAddRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPreApplicationCheckListCertificateAddRequest>() {
  /**
   * selectName returns the position of the key in this list, so the when branches 0, 1 and 2
   * depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("parentMissionId", "types", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "parentMissionId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  public override fun fromJson(reader: JsonReader): MissionPreApplicationCheckListCertificateAddRequest {
    var errors: Set<String?> = emptySet()
    var parentMissionId: String? = null
    var types: List<String>? = null
    var source: String? = null
    // These flags tell an absent key from one that appeared. parentMissionId_set marks a null
    // value so that only the null message is recorded, not the missing message as well. source_set
    // picks which constructor call runs.
    var parentMissionId_set: Boolean = false
    var source_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val prop =
              this@MissionPreApplicationCheckListCertificateAddRequestJsonAdapter.stringAdapter.fromJson(reader)
          if (prop == null) {
            val message = unexpectedNull("parentMissionId", "parentMissionId", reader).message
            errors = errors + message
            parentMissionId_set = true
          } else {
            parentMissionId = prop
          }
        }
        1 -> {
          types =
              this@MissionPreApplicationCheckListCertificateAddRequestJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
        }
        2 -> {
          val prop =
              this@MissionPreApplicationCheckListCertificateAddRequestJsonAdapter.stringAdapter.fromJson(reader)
          if (prop == null) {
            val message = unexpectedNull("source", "source", reader).message
            errors = errors + message
          } else {
            source = prop
          }
          // This is set even for a null value; that case has already added an error, which throws
          // before the source!! below is reached.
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
    if (parentMissionId == null && !parentMissionId_set) {
      val message = missingProperty("parentMissionId", "parentMissionId", reader).message
      errors = errors + message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Example: {"parentMissionId":"m1"} leaves source_set false, so the second call is made and
    // source becomes "PRE"; {"parentMissionId":"m1","source":"X"} passes "X" through.
    val result = if (source_set) {
        MissionPreApplicationCheckListCertificateAddRequest(
          parentMissionId = parentMissionId!!,
          types = types,
          source = source!!
        )
    } else  {
        MissionPreApplicationCheckListCertificateAddRequest(
          parentMissionId = parentMissionId!!,
          types = types
        )
    }
    return result
  }

  public override
      fun toJson(writer: JsonWriter, value_: MissionPreApplicationCheckListCertificateAddRequest?)
      {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("parentMissionId")
    stringAdapter.toJson(writer, value_.parentMissionId)
    writer.name("types")
    nullableListOfStringAdapter.toJson(writer, value_.types)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  public override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("MissionPreApplicationCheckListCertificateAddRequest")
      append(')')
    }
}
