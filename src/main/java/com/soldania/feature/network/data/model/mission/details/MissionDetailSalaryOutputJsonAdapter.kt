/*
 * Converts MissionDetailSalaryOutput to and from JSON with Moshi. fromJson reads title, amount and
 * the three base-object strings by selectName index and skips unknown keys. It gathers every null
 * or missing-value error and throws them together once the object ends. amount is required, so its
 * absence is an error, while a missing title falls back to the constructor default. __type,
 * objectId and className are set on the result only when present.
 */
package com.soldania.feature.network.data.model.mission.details

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class MissionDetailSalaryOutputJsonAdapter(moshi: Moshi) :
        JsonAdapter<MissionDetailSalaryOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "amount", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.java, emptySet(),
      "amount")

  /**
   * 47 = 21 for GeneratedJsonAdapter( + 25 for the class name + 1 for the parenthesis, the exact
   * length of the result.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MissionDetailSalaryOutput")
      append(')') } 

  public override fun fromJson(reader: JsonReader): MissionDetailSalaryOutput {
    var localErrors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var amount: Float? = null
    // Set when the amount key is present but null, so the missing-key check after the loop does
    // not add a second error for the same field.
    var amountSetToNull = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Only bit 0 is used: it is cleared when a title key appears, turning -1 into -2.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            localErrors += Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          mask0 = mask0 and (1.inv()).toInt()
        }
        // amount takes no mask bit: it has no default, so both constructor calls below pass it.
        1 -> {
          val value = floatAdapter.fromJson(reader)
          if (value == null) {
            localErrors += Util.unexpectedNull("amount", "amount", reader).message
            amountSetToNull = true
          } else {
            amount = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            type = value
          } else {
            localErrors += Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            objectId = value
          } else {
            localErrors += Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            className = value
          } else {
            localErrors += Util.unexpectedNull("className", "className", reader).message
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
    // An explicit null was already reported above, so only a missing key is added here.
    if (!amountSetToNull && amount == null) {
      localErrors += Util.missingProperty("amount", "amount", reader).message
    }
    // All messages go into one exception, one per line; if nothing is thrown, amount is known to
    // be non-null.
    if (localErrors.size != 0) {
      throw JsonDataException(localErrors.joinToString("\n"))
    }
    // -2 means title was read, so both values are passed; otherwise only amount is named and title
    // takes its default. Example: {"amount": 12.5} leaves mask0 at -1 and builds with amount 12.5.
    val result: IziCoreNetworkObject = if (mask0 == -2) {
      MissionDetailSalaryOutput(title!!, amount!!)
    } else {
      MissionDetailSalaryOutput(amount = amount!!)
    }
    // Applied after construction because these belong to the base object, not the constructor; an
    // absent key leaves the object's value as it is.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result as MissionDetailSalaryOutput
  }

  public override fun toJson(writer: JsonWriter, value: MissionDetailSalaryOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("amount")
    floatAdapter.toJson(writer, value.amount)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
