/*
 * Converts PayslipListDetailOutput to and from JSON with Moshi. fromJson reads each known key by
 * its index in options, skips unknown keys, and gathers every problem into errors before throwing
 * them together. Because title, subtitle and amount are required, a second pass after endObject
 * reports each one that never appeared. That pass uses mask0 so it does not also call a key
 * missing when the key was present but null. The row is built only when errors is empty, and the
 * three inherited fields are then copied on.
 */
package com.soldania.feature.network.data.model.finance.payslip.list

import com.soldania.feature.network.data.model.CurrencyOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import com.soldania.core.network.model.type

class PayslipListDetailOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayslipListDetailOutput>() {

    /**
     * Indices 0 to 5 in this list are the selectName results matched by the when branches in
     * fromJson, so the two must be kept in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "amount",
        "__type",
        "objectId",
        "className"
    )

    /**
     * One String adapter serves title, subtitle and the three inherited keys. Any null it returns
     * is turned into an error by fromJson.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val currencyOutputAdapter: JsonAdapter<CurrencyOutput?> =
        moshi.adapter(CurrencyOutput::class.java, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(PayslipListDetailOutput)"

    override fun fromJson(reader: JsonReader): PayslipListDetailOutput {
        var title: String? = null
        var subtitle: String? = null
        var amount: CurrencyOutput? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Bits of properties that were present but null, so they are not reported as missing too
        var mask0 = 0x0
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("title", "title", reader).message
                        // Bit 0x1 marks title as present but null, and 0x2 and 0x4 do the same for
                        // subtitle and amount. The inherited keys have no bit because their
                        // absence is not reported.
                        mask0 = mask0 or 0x1
                    } else {
                        title = _value
                    }
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("subtitle", "subtitle", reader).message
                        mask0 = mask0 or 0x2
                    } else {
                        subtitle = _value
                    }
                }
                2 -> {
                    val _value = currencyOutputAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("amount", "amount", reader).message
                        mask0 = mask0 or 0x4
                    } else {
                        amount = _value
                    }
                }
                3 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = _value
                    }
                }
                4 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = _value
                    }
                }
                5 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("className", "className", reader).message
                    } else {
                        className = _value
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked example: for {"title":null,"amount":{...}}, the title branch adds an
        // unexpected-null message and sets mask0 to 0x1, so the missing-property check is skipped
        // for title here. subtitle never appeared, so mask0 and 0x2 is 0 and a missing-property
        // message is added. The exception therefore carries two lines.
        if (title == null) {
            if ((mask0 and 0x1) == 0x0) {
                errors += JsonUtil.missingProperty("title", "title", reader).message
            }
        }
        if (subtitle == null) {
            if ((mask0 and 0x2) == 0x0) {
                errors += JsonUtil.missingProperty("subtitle", "subtitle", reader).message
            }
        }
        if (amount == null) {
            if ((mask0 and 0x4) == 0x0) {
                errors += JsonUtil.missingProperty("amount", "amount", reader).message
            }
        }
        // Getting past this throw means title, subtitle and amount were all read as non-null, so
        // the !! below cannot fail.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(separator = "\n"))

        val result = PayslipListDetailOutput(
            title = title!!,
            subtitle = subtitle!!,
            amount = amount!!,
        )

        // Inherited fields are assigned only when present in the JSON, and are otherwise left as
        // the base object holds them.
        if (__type != null) {
            result.type = __type!!
        }
        if (objectId != null) {
            result.objectId = objectId!!
        }
        if (className != null) {
            result.className = className!!
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: PayslipListDetailOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("amount")
        // amount is written through its own adapter, so its JSON shape is whatever the
        // CurrencyOutput adapter produces.
        currencyOutputAdapter.toJson(writer, value.amount)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
