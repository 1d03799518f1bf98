/*
 * Reads and writes SalaryEstimationDetailCellOutput as JSON through Moshi, using one String
 * adapter, one Float adapter and one CurrencyOutput adapter that serves both amount and total.
 * fromJson fills nullable locals while walking the object and records each null or missing
 * required field as a message. It then throws a single JsonDataException listing all of them
 * before any constructor call. All four constructor fields are required. The base fields __type,
 * objectId and className are optional but may not be null, and they are copied onto the built
 * object afterwards. toJson writes every field in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail

import com.squareup.moshi.internal.Util
import com.soldania.feature.network.data.model.CurrencyOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class SalaryEstimationDetailCellOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SalaryEstimationDetailCellOutput>() {
  /**
   * selectName returns the index of a name in this list, and the when branches in fromJson are
   * keyed to that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "quantity", "amount",
      "total", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "quantity")

  /**
   * Shared by amount and total, since both have the same type and no qualifier annotations.
   */
  private val currencyOutputAdapter: JsonAdapter<CurrencyOutput> =
      moshi.adapter(CurrencyOutput::class.java, emptySet(), "amount")

  override fun fromJson(reader: JsonReader): SalaryEstimationDetailCellOutput {
    // A Set, so identical messages are kept only once.
    var errors = emptySet<String>()
    reader.beginObject()
    var title: String? = null
    // Each Unexpected flag notes that a field was present but null, so its error is reported once,
    // as a null, and not also as missing.
    var titleUnexpected = false
    var quantity: Float? = null
    var quantityUnexpected = false
    var amount: CurrencyOutput? = null
    var amountUnexpected = false
    var total: CurrencyOutput? = null
    var totalUnexpected = false
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message!!
            titleUnexpected = true
          } else {
            title = _value
          }
        }
        1 -> {
          val _value = floatAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("quantity", "quantity", reader).message!!
            quantityUnexpected = true
          } else {
            quantity = _value
          }
        }
        2 -> {
          val _value = currencyOutputAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("amount", "amount", reader).message!!
            amountUnexpected = true
          } else {
            amount = _value
          }
        }
        3 -> {
          val _value = currencyOutputAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("total", "total", reader).message!!
            totalUnexpected = true
          } else {
            total = _value
          }
        }
        4 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message!!
          } else {
            __type = _value
          }
        }
        5 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message!!
          } else {
            objectId = _value
          }
        }
        6 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message!!
          } else {
            className = _value
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Example: {"title":null} ends with four messages: the null title, plus missing quantity,
    // amount and total, because titleUnexpected suppresses the missing message for title only.
    if (!titleUnexpected && title == null) {
      errors = errors + Util.missingProperty("title", "title", reader).message!!
    }
    if (!quantityUnexpected && quantity == null) {
      errors = errors + Util.missingProperty("quantity", "quantity", reader).message!!
    }
    if (!amountUnexpected && amount == null) {
      errors = errors + Util.missingProperty("amount", "amount", reader).message!!
    }
    if (!totalUnexpected && total == null) {
      errors = errors + Util.missingProperty("total", "total", reader).message!!
    }
    // All messages go into one exception, joined by newlines. When the set is empty, every
    // required local is non-null, so the !! calls below cannot fail.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return SalaryEstimationDetailCellOutput(
        title = title!!,
        quantity = quantity!!,
        amount = amount!!,
        total = total!!
    ).apply {
      // Base fields are applied only when the JSON had them; otherwise the object keeps its own
      // values.
      if (__type != null) this.type = __type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  /**
   * Null input throws instead of producing JSON null, so a nullable use needs the adapter wrapped
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SalaryEstimationDetailCellOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("quantity")
    floatAdapter.toJson(writer, value.quantity)
    writer.name("amount")
    currencyOutputAdapter.toJson(writer, value.amount)
    writer.name("total")
    currencyOutputAdapter.toJson(writer, value.total)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FenraVanDetailCellOutput").append(')')
    }
}
