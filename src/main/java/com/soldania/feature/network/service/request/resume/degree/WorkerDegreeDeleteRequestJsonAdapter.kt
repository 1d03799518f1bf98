/*
 * Turns the JSON object {"ids": [...]} into a WorkerDegreeDeleteRequest and back. fromJson walks
 * the object's keys and hands the "ids" value to a list adapter taken from Moshi. It skips any
 * other key. It collects error messages in a set, so a null value and a missing value are each
 * reported once, in a single JsonDataException. toJson writes the one key through the same list
 * adapter.
 */
package com.soldania.feature.network.service.request.resume.degree

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import kotlin.KotlinNullPointerException

class WorkerDegreeDeleteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerDegreeDeleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WorkerDegreeDeleteRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerDegreeDeleteRequest {
    var ids: List<String>? = null
    var _exception: Set<String?> = emptySet()
    // Set when the key was present but null, so it isn't also reported as missing
    var idsIsPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 without consuming an unknown key, which
      // is why the -1 branch must skip both the name and the value.
      when (reader.selectName(options)) {
        0 -> {
          ids = listAdapter.fromJson(reader) ?: run {
            _exception += Util.unexpectedNull("ids", "ids", reader).message
            idsIsPresent = true
            continue
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"x":1} leaves ids null and the flag false, so only the missing-property message is
    // added. {"ids":null} sets the flag, so only the null message is added. A later "ids" key
    // overwrites an earlier one, but a message already collected still fails the parse.
    if (!idsIsPresent && !(ids != null)) {
      _exception += Util.missingProperty("ids", "ids", reader).message
    }
    if(_exception.isNotEmpty()) throw JsonDataException(_exception.joinToString("\n"))
    return WorkerDegreeDeleteRequest(
        ids = ids!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerDegreeDeleteRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listAdapter.toJson(writer, value.ids)
    writer.endObject()
  }
}
