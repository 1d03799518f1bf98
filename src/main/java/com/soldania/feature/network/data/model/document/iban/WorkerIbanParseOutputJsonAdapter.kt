/*
 * Reads and writes WorkerIbanParseOutput as a JSON object with iban, bic, __type, objectId and
 * className. iban and bic are taken as they come, so an explicit null there is kept. A null in any
 * of the three base-class keys is collected as an error, and all errors are thrown together once
 * the object is consumed. The constructor receives iban and bic directly, and the base-class
 * fields are assigned afterwards only when present. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document.iban

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerIbanParseOutputJsonAdapter : JsonAdapter<WorkerIbanParseOutput> {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val nullableStringAdapter: JsonAdapter<String?>

  public constructor(moshi: Moshi) : super() {
      val options = JsonReader.Options.of("iban","bic","__type","objectId","className")
      this.options = options
      this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "iban")
      // Both adapters are requested for the same String type; the last argument only names the
      // field that Moshi reports if the lookup fails.
      this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "__type")
  }

  public override fun fromJson(reader: JsonReader): WorkerIbanParseOutput {
      var errors: Set<String?> = emptySet()
      reader.beginObject()
      var iban: String? = null
      var bic: String? = null
      var type: String? = null
      var objectId: String? = null
      var className: String? = null
      // An absent key leaves its variable null, which for iban and bic is the same as the
      // constructor default.
      while(reader.hasNext()) {
          when(reader.selectName(this.options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  // There is no null check, so a JSON null for iban or bic passes through to the
                  // nullable property without an error.
                  iban = this.stringAdapter.fromJson(reader)
              }
              1 -> {
                  bic = this.stringAdapter.fromJson(reader)
              }
              2 -> {
                  type = this.nullableStringAdapter.fromJson(reader)
                  if(type == null) {
                      val message = "__type"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              3 -> {
                  objectId = this.nullableStringAdapter.fromJson(reader)
                  if(objectId == null) {
                      val message = "objectId"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              4 -> {
                  className = this.nullableStringAdapter.fromJson(reader)
                  if(className == null) {
                      val message = "className"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
          }
      }

      reader.endObject()
      // Every reported null appears in the exception message, one per line.
      if(errors.size != 0) throw JsonDataException(errors.joinToString("\n"))
      // A base-class field whose key was absent keeps the value the new object already had.
      return WorkerIbanParseOutput(iban, bic).apply {
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
        type?.let { this.__type = it }
      }
  }

  public override fun toJson(writer: JsonWriter, value: WorkerIbanParseOutput?) {
      // A null value is refused; callers that may pass null must wrap this adapter with nullSafe.
      value?:throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("iban")
      this.stringAdapter.toJson(writer, value.iban)
      writer.name("bic")
      this.stringAdapter.toJson(writer, value.bic)
      writer.name("__type")
      this.nullableStringAdapter.toJson(writer, value.__type)
      writer.name("objectId")
      this.nullableStringAdapter.toJson(writer, value.objectId)
      writer.name("className")
      this.nullableStringAdapter.toJson(writer, value.className)
      writer.endObject()
  }

  public override fun toString(): String {
      return "GeneratedJsonAdapter(WorkerIbanParseOutput)"
  }
}
