/*
 * Reads and writes one certificate entry as a JSON object with "id", "certificateId" and "date".
 * Every field is nullable, so fromJson never collects errors: a missing key or an explicit null
 * just leaves the field null, and unknown keys are skipped. toJson always writes all three keys in
 * the same order.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.soldania.feature.network.service.request.resume.certificat.WorkerDocCaptureCertificateSetRequest.Certificate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import kotlin.KotlinNullPointerException

class WorkerDocCaptureCertificateSetRequest_CertificateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Certificate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "certificateId", "date")

  /**
   * One String adapter serves both id and certificateId, because the two keys share the same type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The Moshi instance must supply a Date adapter, and that adapter fixes the text format of date
   * in both directions.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

  public override fun fromJson(reader: JsonReader): Certificate {
    val errors: Set<String?> = emptySet()

    reader.beginObject()

    var id: String? = null
    var certificateId: String? = null
    var date: Date? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // When a key repeats, the later value replaces the earlier one, even when the later value
        // is null.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> certificateId = stringAdapter.fromJson(reader)
        2 -> date = dateAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    var result = Certificate(
        id = id,
        certificateId = certificateId,
        date = date
    )

    return result
  }

  public override fun toJson(writer: JsonWriter, value: Certificate?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("certificateId")
    stringAdapter.toJson(writer, value.certificateId)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("WorkerMireLiaCertificateSetRequest.Certificate")
      append(')')
  }
}
