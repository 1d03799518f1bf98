/*
 * Converts the only/exclude request to and from JSON, using one shared list-of-strings adapter for
 * both fields because they have the same type. Both fields are optional: a missing name leaves its
 * value null and a JSON null is read as null, so reading records no error. Unknown names are
 * skipped. Writing emits both names in order.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerCertificateAndDegreeGetAllRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerCertificateAndDegreeGetAllRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("only", "exclude")

  private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "only")

  override fun fromJson(reader: JsonReader): WorkerCertificateAndDegreeGetAllRequest {
    val errors: Set<String> = emptySet()
    reader.beginObject()
    var only: List<String>? = null
    var exclude: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> only = listAdapter.fromJson(reader)
        // If a name is repeated, the later occurrence overwrites the earlier value, so the last
        // one wins.
        1 -> exclude = listAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerCertificateAndDegreeGetAllRequest(
        only = only,
        exclude = exclude
    )
  }

  override fun toJson(writer: JsonWriter, `value`: WorkerCertificateAndDegreeGetAllRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("only")
    // Null lists are handed to the list adapter as they are; whether they appear as JSON null or
    // are dropped depends on that adapter and the writer's serializeNulls setting.
    listAdapter.toJson(writer, value.only)
    writer.name("exclude")
    listAdapter.toJson(writer, value.exclude)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WorkerCertificateAndDegreeGetAllRequest")
      append(')')
    }
}
