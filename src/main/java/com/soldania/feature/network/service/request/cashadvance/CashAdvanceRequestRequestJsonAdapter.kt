/*
 * Converts CashAdvanceRequestRequest to and from a JSON object with one key. While scanning,
 * fromJson gathers every problem into a set of messages and throws them together only after
 * endObject, so a bad body fails with all its reasons at once.
 */
package com.soldania.feature.network.service.request.cashadvance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

public class CashAdvanceRequestRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CashAdvanceRequestRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "amount")

  public override fun toString(): String = "GeneratedJsonAdapter(CashAdvanceRequestRequest)"

  public override fun fromJson(reader: JsonReader): com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest
      {
    var message: Set<String?> = emptySet()
    var hasError: Boolean = false
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = intAdapter.fromJson(reader)
          // A JSON null is an error even though the local is nullable. hasError stops the check
          // below from adding a second, missing-property message for the same key.
          if (amount == null) {
            message +=
                EventModel.unexpectedNull("amount",
                "amount", reader).message
            hasError = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // Example: {} leaves amount null, so this adds a missing-property message and the next line
    // throws. {"amount":5,"x":1} skips x and yields amount 5.
    if (!hasError && amount == null) message += EventModel.missingProperty("amount", "amount", reader).message
    if (message.isNotEmpty()) throw JsonDataException(message.joinToString("\n"))
    return com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest(amount = amount!!)
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest?): Unit {
    // Null is rejected rather than written; a nullSafe() wrapper is needed to allow it.
    if (value_ == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    value_.also {
      writer.beginObject()
      writer.name("amount")
      intAdapter.toJson(writer, it.amount)
      writer.endObject()
    }
  }
}
