/*
 * Converts JSON objects to and from CashAdvanceOutput. fromJson reads each known key through an
 * adapter for its type and records each null, or a missing required value, as a message; it throws
 * all messages together once the object ends. A bit mask tracks which defaulted constructor
 * parameters appeared, and it decides whether every value is passed or the constructor's defaults
 * are used. __type, objectId and className are applied to the built object afterwards, and toJson
 * writes all seven keys in the options order.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date
import com.soldania.core.network.model.type

class CashAdvanceOutputJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceOutput>() {
    /**
     * The indexes 0 to 6 that selectName returns follow this order and match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "status",
                    "amount",
                    "requestedAt",
                    "amountDetail",
                    "__type",
                    "objectId",
                    "className"
            )

    /**
     * Shared by status and the three metadata keys, so a JSON null on any of them is an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Bound to the primitive int type; a null amount is still checked and reported below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amount")

    /**
     * How requestedAt is encoded and decoded depends on the Date adapter that the Moshi instance
     * provides.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "requestedAt")

    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
                    "amountDetail")

    override fun toString(): String = "GeneratedJsonAdapter(CashAdvanceOutput)"

    override fun fromJson(reader: JsonReader): CashAdvanceOutput {
        // Errors are collected and reported together once the object has been read
        var errors: Set<String?> = emptySet()
        var status: String? = null
        // A primitive holder; whether amount was read is tracked by bit 1 of _mask0, not by a null
        // value.
        var amount = 0
        var requestedAt: Date? = null
        var requestedAtWasNull = false
        var amountDetail: List<Float>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Bits 0, 1 and 3 stand for status, amount and amountDetail, and each is cleared when its
        // key is read; requestedAt has no default and so has no bit.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("status", "status", reader).message
                    } else {
                        status = value
                    }
                    // The bit is cleared even when the value was null, but that case has already
                    // queued an error, so the object is never built from it.
                    _mask0 = _mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("amount", "amount", reader).message
                    } else {
                        amount = value
                    }
                    _mask0 = _mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    val value = this.dateAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("requestedAt", "requestedAt", reader).message
                        // Marks an explicit null so that the missing-property check below does not
                        // report requestedAt twice.
                        requestedAtWasNull = true
                    } else {
                        requestedAt = value
                    }
                }
                3 -> {
                    val value = this.listOfFloatAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("amountDetail", "amountDetail", reader).message
                    } else {
                        amountDetail = value
                    }
                    // 0xFFFFFFF7 clears bit 3, the bit for amountDetail.
                    _mask0 = _mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                5 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                6 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // requestedAt is the only key whose absence is an error.
        if (!requestedAtWasNull && requestedAt == null) {
            errors = errors + Util.missingProperty("requestedAt", "requestedAt", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // 0xFFFFFFF4 has bits 0, 1 and 3 cleared, meaning every defaulted key appeared. Example:
        // JSON with only status and requestedAt gives 0xFFFFFFFE, so status is used while amount
        // becomes 0 and amountDetail becomes an empty list.
        val _result = if (_mask0 == 0xFFFFFFF4.toInt()) {
            // None of the !! operators can fail: every null or missing required value has already
            // thrown above.
            CashAdvanceOutput(status!!, amount, requestedAt!!, amountDetail!!)
        } else {
            // Properties absent from the JSON take the constructor's defaults
            CashAdvanceOutput(
                    if ((_mask0 and 0x1) != 0) "" else status!!,
                    if ((_mask0 and 0x2) != 0) 0 else amount,
                    requestedAt!!,
                    if ((_mask0 and 0x8) != 0) listOf() else amountDetail!!
            )
        }
        // These three overwrite the object's values only when their keys were present.
        if (type != null) {
            _result.type = type
        }
        if (objectId != null) {
            _result.objectId = objectId
        }
        if (className != null) {
            _result.className = className
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceOutput?) {
        if (value_ == null) {
            // Null values are rejected; callers must wrap this adapter with nullSafe() to write
            // null.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("amount")
        this.intAdapter.toJson(writer, value_.amount)
        writer.name("requestedAt")
        // requestedAt is always written, in the format of the Date adapter resolved in the
        // constructor.
        this.dateAdapter.toJson(writer, value_.requestedAt)
        writer.name("amountDetail")
        this.listOfFloatAdapter.toJson(writer, value_.amountDetail)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
