/*
 * Converts the identity JSON object to and from DocumentCollectionProfileInputIdOutput with Moshi.
 * fromJson walks the object's keys once, matching each against options by index and keeping the
 * values in locals. It then builds the object and copies __type, objectId and className onto it
 * afterwards, since they are not constructor parameters. A JSON null in a non-null string key is
 * collected instead of thrown at once, so one JsonDataException names every such key. toJson
 * writes all nine keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import kotlin.KotlinNullPointerException

class DocumentCollectionProfileInputIdOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<DocumentCollectionProfileInputIdOutput>() {
  /**
   * Each name's position here is its branch number in fromJson, so reordering or inserting a name
   * means renumbering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastname", "firstname",
      "nationality", "dob", "gender", "birthPlace", "__type", "objectId", "className")

  /**
   * Shared by every non-null string key; it returns null for a JSON null, which fromJson turns
   * into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "lastname")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "nationality")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, setOf(),
      "dob")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      setOf(), "gender")

  override fun fromJson(reader: JsonReader): DocumentCollectionProfileInputIdOutput? {
    // Failures accumulate here and are joined with newlines into a single exception after the
    // whole object has been read.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var lastname: String? = null
    var firstname: String? = null
    var nationality: String? = null
    var dob: Date? = null
    var gender: Int? = null
    var birthPlace: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 for an unknown key; a repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("lastname", "lastname", reader)
            errors += propertyError.message
          } else {
            lastname = propertyValue
          }
        }
        1 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("firstname", "firstname", reader)
            errors += propertyError.message
          } else {
            firstname = propertyValue
          }
        }
        // nationality, dob and gender take JSON null directly, matching their nullable properties,
        // so they never add errors.
        2 -> nationality = nullableStringAdapter.fromJson(reader)
        3 -> dob = nullableDateAdapter.fromJson(reader)
        4 -> gender = nullableIntegerAdapter.fromJson(reader)
        5 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("birthPlace", "birthPlace", reader)
            errors += propertyError.message
          } else {
            birthPlace = propertyValue
          }
        }
        6 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("__type", "__type", reader)
            errors += propertyError.message
          } else {
            __type = propertyValue
          }
        }
        7 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("objectId", "objectId", reader)
            errors += propertyError.message
          } else {
            objectId = propertyValue
          }
        }
        8 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("className", "className", reader)
            errors += propertyError.message
          } else {
            className = propertyValue
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Absent string keys fall back to "", the same as the constructor defaults, so
    // {"firstname":"A"} gives lastname "" and birthPlace "".
    val result = DocumentCollectionProfileInputIdOutput(
        lastname = lastname ?: "",
        firstname = firstname ?: "",
        nationality = nationality,
        dob = dob,
        gender = gender,
        birthPlace = birthPlace ?: ""
    )
    // Set only when the key appeared, so an absent key leaves the value the base object already
    // holds.
    __type?.run {
        result.__type = this
    }
    objectId?.run {
        result.objectId = this
    }
    className?.run {
        result.className = this
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DocumentCollectionProfileInputIdOutput?) {
    // A nullable value has to go through nullSafe(), which handles null before this adapter is
    // called.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastname)
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstname)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value_.nationality)
    writer.name("dob")
    nullableDateAdapter.toJson(writer, value_.dob)
    writer.name("gender")
    nullableIntegerAdapter.toJson(writer, value_.gender)
    writer.name("birthPlace")
    stringAdapter.toJson(writer, value_.birthPlace)
    // The three base-object keys come after the model's own fields, so the output always carries
    // all nine names.
    writer.name("__type")
    stringAdapter.toJson(writer, value_.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DocumentCollectionProfileInputIdOutput)"
}
