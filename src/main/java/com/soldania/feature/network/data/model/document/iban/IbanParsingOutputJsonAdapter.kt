/*
 * Converts IBAN-parsing JSON to and from IbanParsingOutput with Moshi. fromJson reads each key
 * into a local by its options index and collects every problem into one JsonDataException: nulls
 * in non-null keys and missing required keys. It then builds the object and sets __type, objectId
 * and className afterwards. status and autoValidationStatus have no default, so they are the only
 * keys whose absence is an error; iban and bic fall back to "" and file to null. toJson writes all
 * eight keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document.iban

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class IbanParsingOutputJsonAdapter(moshi: Moshi) : JsonAdapter<IbanParsingOutput>() {
  /**
   * Each name's position is its branch number in fromJson, so changing this list means renumbering
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iban", "bic", "status",
      "autoValidationStatus", "file", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "iban")

  /**
   * file may be JSON null; reading a present file object is left to the adapter Moshi supplies for
   * IziCoreNetworkFile.
   */
  private val nullableFileAdapter: JsonAdapter<IziCoreNetworkFile?> =
      moshi.adapter(IziCoreNetworkFile::class.java, setOf(), "file")

  override fun fromJson(reader: JsonReader): IbanParsingOutput? {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var iban: String? = null
    var bic: String? = null
    var status: String? = null
    // Set when status arrives as an explicit JSON null, so the missing-key check after the loop
    // does not report the same key a second time.
    var statusFlag = false
    var autoValidationStatus: String? = null
    var autoValidationStatusFlag = false
    var file: IziCoreNetworkFile? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Unknown keys are skipped, and a repeated key overwrites its earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("iban", "iban", reader)
            errors += propertyError.message
          } else {
            iban = propertyValue
          }
        }
        1 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("bic", "bic", reader)
            errors += propertyError.message
          } else {
            bic = propertyValue
          }
        }
        2 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            statusFlag = true
            val propertyError = Util.unexpectedNull("status", "status", reader)
            errors += propertyError.message
          } else {
            status = propertyValue
          }
        }
        3 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            autoValidationStatusFlag = true
            val propertyError = Util.unexpectedNull("autoValidationStatus", "autoValidationStatus",
                reader)
            errors += propertyError.message
          } else {
            autoValidationStatus = propertyValue
          }
        }
        4 -> file = nullableFileAdapter.fromJson(reader)
        5 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("__type", "__type", reader)
            errors += propertyError.message
          } else {
            __type = propertyValue
          }
        }
        6 -> {
          val propertyValue = stringAdapter.fromJson(reader)
          if (propertyValue == null) {
            val propertyError = Util.unexpectedNull("objectId", "objectId", reader)
            errors += propertyError.message
          } else {
            objectId = propertyValue
          }
        }
        7 -> {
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
    // Only a key that never appeared counts as missing. {"iban":"X"} yields two missing-property
    // messages, while {"status":null} yields an unexpected-null message for status plus a missing
    // one for autoValidationStatus.
    if (!statusFlag && status == null) {
      errors += Util.missingProperty("status", "status", reader).message
    }
    if (!autoValidationStatusFlag && autoValidationStatus == null) {
      errors += Util.missingProperty("autoValidationStatus", "autoValidationStatus", reader).message
    }
    // All collected messages are joined with newlines into one exception, so the caller sees every
    // bad key at once.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The !! cannot fail here: reaching this point means both required strings were read as
    // non-null, because every other case added an error above.
    val result = IbanParsingOutput(
        iban = iban ?: "",
        bic = bic ?: "",
        status = status!!,
        autoValidationStatus = autoValidationStatus!!,
        file = file
    )
    // Set only when the key was present; otherwise the base object's own value stays.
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

  override fun toJson(writer: JsonWriter, value_: IbanParsingOutput?) {
    // A nullable value has to go through nullSafe(), which handles null before this adapter runs.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iban")
    stringAdapter.toJson(writer, value_.iban)
    writer.name("bic")
    stringAdapter.toJson(writer, value_.bic)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("autoValidationStatus")
    stringAdapter.toJson(writer, value_.autoValidationStatus)
    writer.name("file")
    nullableFileAdapter.toJson(writer, value_.file)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IbanParsingOutput)"
}
