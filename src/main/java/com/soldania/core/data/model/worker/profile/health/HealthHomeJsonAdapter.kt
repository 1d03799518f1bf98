/*
 * Reads and writes HealthHome as a JSON object with keys id, type and status, passing each value
 * to an adapter obtained from the supplied Moshi. fromJson collects every null or absent required
 * key into one set of messages. It then throws a single JsonDataException listing them all, so
 * every problem in the object is reported together rather than stopping at the first. toJson
 * writes the three keys in fixed order and rejects a null value.
 */
package com.soldania.core.data.model.worker.profile.health

import com.soldania.core.data.model.worker.profile.health.HealthHome.HealthStatus
import com.soldania.core.data.model.worker.profile.health.HealthHome.HealthType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class HealthHomeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealthHome>() {
  /**
   * The index of each name here is the case handled by selectName below: 0 is id, 1 is type, 2 is
   * status, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val healthTypeAdapter: JsonAdapter<HealthType> =
      moshi.adapter(HealthType::class.java, emptySet(), "type")

  private val healthStatusAdapter: JsonAdapter<HealthStatus> =
      moshi.adapter(HealthStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): HealthHome {
    var missingProperties: Set<String?> = emptySet()
    reader.beginObject()
    var id: String? = null
    var type: HealthType? = null
    var status: HealthStatus? = null

    // An IsSet flag turns true only when its key was present with an explicit null, so the
    // absent-key check after the loop does not add a second message for the same key.
    var idIsSet = false
    var typeIsSet = false
    var statusIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val id1 = stringAdapter.fromJson(reader)
          if (id1 == null) {
            missingProperties = missingProperties +
                Util.unexpectedNull("id", "id", reader).message
            idIsSet = true
          }
          else {
            id = id1 as String
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        1 -> {
          val type1 = healthTypeAdapter.fromJson(reader)
          if (type1 == null) {
            missingProperties = missingProperties +
                Util.unexpectedNull("type", "type", reader).message
            typeIsSet = true
          }
          else {
            type = type1 as HealthType
          }
        }
        2 -> {
          val status1 = healthStatusAdapter.fromJson(reader)
          if (status1 == null) {
            missingProperties = missingProperties +
                Util.unexpectedNull("status", "status", reader).message
            statusIsSet = true
          }
          else {
            status = status1 as HealthStatus
          }
        }
      }
    }
    reader.endObject()
    // Example: input {"type":"DISABILITY","status":null} leaves id absent and status null, so the
    // set ends with a missing-property message for id and an unexpected-null message for status.
    if ((!idIsSet) && (id == null)) {
        missingProperties = missingProperties +
          Util.missingProperty("id", "id", reader).message
      }

    if ((!typeIsSet) && (type == null)) {
        missingProperties = missingProperties +
          Util.missingProperty("type", "type", reader).message
      }

    if ((!statusIsSet) && (status == null)) {
        missingProperties = missingProperties +
          Util.missingProperty("status", "status", reader).message
      }

    if (missingProperties.size != 0) throw JsonDataException(missingProperties.joinToString("\n"))

    // The !! assertions cannot fail here, because any null field would have added a message and
    // thrown above.
    return HealthHome(id!!, type!!, status!!)
  }

  override fun toJson(writer: JsonWriter, value: HealthHome?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("type")
    healthTypeAdapter.toJson(writer, value.type)

    writer.name("status")
    healthStatusAdapter.toJson(writer, value.status)

    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter").append('(').append("HealthHome").append(')')
  }
}
