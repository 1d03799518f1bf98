/*
 * Reads and writes WorkerDisability as a JSON object with keys rate and document. rate is required
 * and must not be null. A missing or null rate is collected and thrown as a JsonDataException
 * after the whole object is read. document is optional: its value goes straight into the
 * constructor and stays null when the key is absent.
 */
package com.soldania.core.data.model.worker.profile.health

import com.soldania.core.data.model.document.Document
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerDisabilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerDisability>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rate", "document")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rate")

  private val documentAdapter: JsonAdapter<Document> = moshi.adapter(Document::class.java,
      emptySet(), "document")

  override fun fromJson(reader: JsonReader): WorkerDisability {
    var missingProperties: Set<String?> = emptySet()
    reader.beginObject()
    var rate: Int? = null
    var document: Document? = null

    var rateIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val rate1 = intAdapter.fromJson(reader)
          if (rate1 == null) {
            missingProperties = missingProperties +
                Util.unexpectedNull("rate", "rate", reader).message
            // rateIsSet marks an explicit null, so the absent-key check after the loop does not
            // report rate twice.
            rateIsSet = true
          }
          else {
            rate = rate1 as Int
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        1 -> {
          // There is no presence or null check here: an absent key leaves document null, and
          // whatever the adapter returns is stored as is.
          document = documentAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    if ((!rateIsSet) && (rate == null)) {
        missingProperties = missingProperties +
          Util.missingProperty("rate", "rate", reader).message
      }

    if (missingProperties.size != 0) throw JsonDataException(missingProperties.joinToString("\n"))

    // rate cannot be null here, because a missing or null rate added a message and threw above.
    return WorkerDisability(rate!!, document = document)
  }

  override fun toJson(writer: JsonWriter, value: WorkerDisability?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("rate")
    intAdapter.toJson(writer, value.rate)

    writer.name("document")
    documentAdapter.toJson(writer, value.document)

    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter").append('(').append("WorkerDisability").append(')')
  }
}
