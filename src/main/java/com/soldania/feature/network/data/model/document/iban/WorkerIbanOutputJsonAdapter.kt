/*
 * Reads and writes WorkerIbanOutput as a JSON object with the keys iban, bic, __type, objectId and
 * className, using one String adapter for every key. fromJson matches each key against the
 * prebuilt options and skips unknown keys. It collects a message for every explicit null instead
 * of stopping at the first one, and throws them all together only after the whole object is
 * consumed. A bit mask records which of iban and bic appeared, so absent ones fall back to the
 * constructor defaults. The other three keys are then assigned onto the built object, and toJson
 * writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document.iban

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerIbanOutputJsonAdapter : JsonAdapter<WorkerIbanOutput> {
  /**
   * Each key's position in this list is the number selectName returns, so iban is 0 and className
   * is 4; reordering the list means reordering the when branches to match.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) : super() {
      val options = JsonReader.Options.of("iban","bic","__type","objectId","className")
      this.options = options
      this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "iban")
  }

  public override fun fromJson(reader: JsonReader): WorkerIbanOutput {
      // Because this is a set, a message reported twice appears only once in the thrown exception.
      var errors: Set<String?> = emptySet()
      reader.beginObject()
      var iban: String? = null
      var bic: String? = null
      var type: String? = null
      var objectId: String? = null
      var className: String? = null
      // Starts with all bits set. Reading iban clears bit 0 and reading bic clears bit 1, which
      // gives -2 for iban only, -3 for bic only and -4 for both.
      var mask0 = -1
      while(reader.hasNext()) {
          when(reader.selectName(this.options)) {
              -1 -> {
                  // An unknown key is dropped together with its value, so the reader lands on the
                  // next name.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  iban = this.stringAdapter.fromJson(reader)
                  if(iban == null) {
                      val fullErrorMessage = EventModel.unexpectedNull("iban","iban",reader)
                      errors = errors + fullErrorMessage.message
                  }
                  mask0 = mask0 and 1.inv()
              }
              1 -> {
                  bic = this.stringAdapter.fromJson(reader)
                  if(bic == null) {
                      val fullErrorMessage = EventModel.unexpectedNull("bic","bic",reader)
                      errors = errors + fullErrorMessage.message
                  }
                  mask0 = mask0 and 2.inv()
              }
              2 -> {
                  type = this.stringAdapter.fromJson(reader)
                  if(type == null) {
                      val message = "__type"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              3 -> {
                  objectId = this.stringAdapter.fromJson(reader)
                  if(objectId == null) {
                      val message = "objectId"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              4 -> {
                  className = this.stringAdapter.fromJson(reader)
                  if(className == null) {
                      val message = "className"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
          }
      }

      reader.endObject()
      // The exception is thrown after endObject, so the reader has left the object. A null iban or
      // bic always ends here, so the non-null assertions below only see values that were actually
      // read.
      if(errors.size != 0) throw JsonDataException(errors.joinToString("\n"))
      // Fields absent from the JSON take the constructor defaults.
      val result = when(mask0) {
          -4 -> WorkerIbanOutput(iban = iban!!, bic = bic!!)
          -2 -> WorkerIbanOutput(iban = iban!!)
          -3 -> WorkerIbanOutput(bic = bic!!)
          else -> WorkerIbanOutput()
      }
      // The base-class fields are overwritten only when their keys held non-null values; otherwise
      // they keep whatever WorkerIbanOutput starts with.
      return result.apply {
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
        type?.let { this.__type = it }
      }
  }

  public override fun toJson(writer: JsonWriter, value: WorkerIbanOutput?) {
      // A null value is refused; callers that may pass null need the nullSafe wrapper named in the
      // message.
      value?:throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("iban")
      this.stringAdapter.toJson(writer, value.iban)
      writer.name("bic")
      this.stringAdapter.toJson(writer, value.bic)
      writer.name("__type")
      this.stringAdapter.toJson(writer, value.__type)
      writer.name("objectId")
      this.stringAdapter.toJson(writer, value.objectId)
      writer.name("className")
      this.stringAdapter.toJson(writer, value.className)
      writer.endObject()
  }

  public override fun toString(): String {
      return "GeneratedJsonAdapter(WorkerIbanOutput)"
  }
}
