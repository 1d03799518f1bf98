/*
 * Converts between JSON and CetOperationOutput with Moshi. fromJson reads known keys into locals,
 * skips unknown ones, gathers every null-value error and throws them together before constructing
 * the object. All four constructor parameters have defaults, so a bitmask records which keys
 * appeared. If all four did, the normal constructor is used; otherwise a cached synthetic
 * constructor receives the mask and fills in the declared defaults. The inherited __type, objectId
 * and className values are assigned after construction, and toJson writes all seven keys.
 */
package com.soldania.feature.network.data.model.finance.cet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class CetOperationOutputJsonAdapter(moshi: Moshi) : JsonAdapter<CetOperationOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("monthStartDate", "amount", "operation", "amountDetail",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "monthStartDate")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * The element type is the boxed Float class because list elements are stored as objects.
   */
  private val amountDetailAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "amountDetail")

  /**
   * Filled with the synthetic defaults constructor on the first read that lacks a key, then reused
   * by later reads.
   */
  private var constructorRef: Constructor<CetOperationOutput>? = null

  override fun fromJson(reader: JsonReader): CetOperationOutput {
    // Errors are collected and reported together once the whole object has been read
    var errors: Set<String?> = emptySet()
    // Bits 0 to 3 stand for monthStartDate, amount, operation and amountDetail, and each branch
    // clears its bit, so a bit still set means that key was absent.
    var _mask0 = -1
    var monthStartDate: String? = null
    // The 0f placeholder matters only when amount appears; otherwise bit 1 stays set and the
    // constructor default, also 0f, applies.
    var amount = 0f
    var operation: String? = null
    var amountDetail: List<Float>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("monthStartDate", "monthStartDate", reader).message
          } else {
            monthStartDate = value
          }
          // The bit is cleared even for a null value; that null has already queued an error, so
          // construction never sees it.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = floatAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("amount", "amount", reader).message
          } else {
            amount = value
          }
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("operation", "operation", reader).message
          } else {
            operation = value
          }
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val value = amountDetailAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("amountDetail", "amountDetail", reader).message
          } else {
            amountDetail = value
          }
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    // No missing-property check is needed here because every constructor parameter has a default.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xfffffff0 is -1 with bits 0–3 cleared, meaning all four keys were present. For example,
    // JSON with only amount gives -1 and 0xfffffffd = 0xfffffffd, so the reflective branch runs
    // and monthStartDate, operation and amountDetail take "", "" and emptyList().
    val result: CetOperationOutput = if (_mask0 == 0xfffffff0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        CetOperationOutput(
            monthStartDate = monthStartDate!!,
            amount = amount,
            operation = operation!!,
            amountDetail = amountDetail!!
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
        val localConstructor: Constructor<CetOperationOutput> =
            this.constructorRef ?: CetOperationOutput::class.java.getDeclaredConstructor(String::class.java,
            Float::class.javaPrimitiveType, String::class.java,
            MutableList::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
        // MutableList::class.java is java.util.List at runtime, which matches the list parameter
        // of the synthetic constructor. That constructor's signature ends with the Int mask and a
        // DefaultConstructorMarker, which is passed as null.
        localConstructor.newInstance(
            monthStartDate,
            amount,
            operation,
            amountDetail,
            _mask0,
            null
        )
    }
    // Each value is set only when its key was present, so an absent key keeps the object's own
    // value.
    __type?.let {
      result.type = it
    }
    objectId?.let {
      result.objectId = it
    }
    className?.let {
      result.className = it
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CetOperationOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, with __type taken from the type property; a null value
    // throws instead of producing JSON null.
    writer.beginObject()
    writer.name("monthStartDate")
    stringAdapter.toJson(writer, value.monthStartDate)
    writer.name("amount")
    floatAdapter.toJson(writer, value.amount)
    writer.name("operation")
    stringAdapter.toJson(writer, value.operation)
    writer.name("amountDetail")
    amountDetailAdapter.toJson(writer, value.amountDetail)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CetOperationOutput").append(')')
    }
}
