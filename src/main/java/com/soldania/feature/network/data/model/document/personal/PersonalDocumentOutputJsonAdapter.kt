/*
 * Reads and writes PersonalDocumentOutput as JSON across nine keys: the six constructor fields
 * plus __type, objectId and className on the base class. fromJson walks the object once and skips
 * unknown keys. An explicit null in any field except document is recorded as an error, and after
 * the loop a missing-property error is added for status or flowType if either never arrived. All
 * collected errors are thrown as one JsonDataException. Otherwise absent optional fields take the
 * constructor defaults, and the base-class fields are set only when present. toJson writes every
 * key in one fixed order.
 */
package com.soldania.feature.network.data.model.document.personal

import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class PersonalDocumentOutputJsonAdapter : JsonAdapter<PersonalDocumentOutput> {
  /**
   * The index in this list is what selectName returns: title 0, type 1, document 2, status 3,
   * readonly 4, flowType 5, __type 6, objectId 7, className 8.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val documentOutputAdapter: JsonAdapter<DocumentOutput?>

  private val booleanAdapter: JsonAdapter<Boolean>

  public constructor(moshi: Moshi) : super() {
      val options = JsonReader.Options.of("title","type","document","status","readonly","flowType","__type"
          ,"objectId","className")
      this.options = options
      this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
      this.documentOutputAdapter = moshi.adapter(DocumentOutput::class.java, emptySet(), "document")
      this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "readonly")
  }

  public override fun fromJson(reader: JsonReader): PersonalDocumentOutput {
      var errors: Set<String?> = emptySet()
      reader.beginObject()
      var title: String? = null
      var type: String? = null
      var document: DocumentOutput? = null
      var status: String? = null
      // Set when status was explicitly null, so the same field is not also reported as missing
      // after the loop.
      var statusWasNull = false
      // Starts at the constructor default, so a missing readonly key yields false.
      var readonly = false
      var flowType: String? = null
      var flowTypeWasNull = false
      var __type: String? = null
      var objectId: String? = null
      var className: String? = null
      while(reader.hasNext()) {
          when(reader.selectName(this.options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  val titleValue = this.stringAdapter.fromJson(reader)
                  // A null keeps the earlier value, which is null unless the key appeared twice,
                  // and is still reported, so the parse will throw.
                  title = titleValue ?: title
                  if(titleValue == null) {
                      val message = "title"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              1 -> {
                  type = this.stringAdapter.fromJson(reader)
                  if(type == null) {
                      val message = "type"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              2 -> {
                  // document is the only field read with no null check, so a JSON null and an
                  // absent key both give null without an error.
                  document = this.documentOutputAdapter.fromJson(reader)
              }
              3 -> {
                  val statusValue = this.stringAdapter.fromJson(reader)
                  if(statusValue == null) {
                      val message = "status"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                      statusWasNull = true
                  } else {
                      status = statusValue
                  }
              }
              4 -> {
                  val readonlyValue = this.booleanAdapter.fromJson(reader)
                  // A null keeps the previous value, but it is still reported, so the whole parse
                  // fails.
                  readonly = readonlyValue ?: readonly
                  if(readonlyValue == null) {
                      val message = "readonly"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              5 -> {
                  val flowTypeValue = this.stringAdapter.fromJson(reader)
                  if(flowTypeValue == null) {
                      val message = "flowType"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                      // Set for the same reason as statusWasNull: it keeps one null flowType from
                      // producing a second, missing-property message.
                      flowTypeWasNull = true
                  } else {
                      flowType = flowTypeValue
                  }
              }
              6 -> {
                  __type = this.stringAdapter.fromJson(reader)
                  if(__type == null) {
                      val message = "__type"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              7 -> {
                  objectId = this.stringAdapter.fromJson(reader)
                  if(objectId == null) {
                      val message = "objectId"
                      val fullErrorMessage = EventModel.unexpectedNull(message,message,reader)
                      errors = errors + fullErrorMessage.message
                  }
              }
              8 -> {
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
      // Required fields that were never read are reported unless a null was already reported for them.
      if(!statusWasNull && status == null) {
          val fullError = EventModel.missingProperty("status","status",reader)
          errors = errors + fullError.message
      }
      if(!flowTypeWasNull && flowType == null) {
          val fullError = EventModel.missingProperty("flowType","flowType",reader)
          errors = errors + fullError.message
      }
      // For example, {"status":"open"} reaches here with one message, for the missing flowType,
      // and throws. {"status":"open","flowType":"x"} passes and builds title "", type "", document
      // null and readonly false. status and flowType are non-null below because every null or
      // missing case has already thrown.
      if(errors.size != 0) throw JsonDataException(errors.joinToString("\n"))
      // Optional fields absent from the JSON take the constructor defaults.
      return PersonalDocumentOutput(title ?: "", type ?: "", document, status!!, readonly, flowType!!).apply {
        // The base-class fields are assigned after construction and only when their keys held
        // values.
        __type?.let { this.__type = it }
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
      }
  }

  public override fun toJson(writer: JsonWriter, value: PersonalDocumentOutput?) {
      // A null value is refused; callers must wrap this adapter with nullSafe to write nulls.
      value?:throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("title")
      this.stringAdapter.toJson(writer, value.title)
      writer.name("type")
      this.stringAdapter.toJson(writer, value.type)
      writer.name("document")
      // The nested document is written by the DocumentOutput adapter obtained from Moshi, so its
      // JSON shape is whatever that adapter produces.
      this.documentOutputAdapter.toJson(writer, value.document)
      writer.name("status")
      this.stringAdapter.toJson(writer, value.status)
      writer.name("readonly")
      this.booleanAdapter.toJson(writer, value.readonly)
      writer.name("flowType")
      this.stringAdapter.toJson(writer, value.flowType)
      writer.name("__type")
      this.stringAdapter.toJson(writer, value.__type)
      writer.name("objectId")
      this.stringAdapter.toJson(writer, value.objectId)
      writer.name("className")
      this.stringAdapter.toJson(writer, value.className)
      writer.endObject()
  }

  public override fun toString(): String {
      return "GeneratedJsonAdapter(ObveDorOutput)"
  }
}
