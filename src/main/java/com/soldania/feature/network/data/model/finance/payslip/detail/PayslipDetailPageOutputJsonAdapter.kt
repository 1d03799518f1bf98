/*
 * Converts PayslipDetailPageOutput to and from JSON with Moshi. fromJson reads the object in one
 * pass, sending each known name by its index in options to a nested adapter, and records problems
 * instead of stopping at the first one. After the object ends it adds errors for required fields
 * that never appeared and throws all errors together. Otherwise it builds the page and copies any
 * __type, objectId and className values onto it. toJson writes the six page fields and then those
 * three fields under fixed names.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

public class PayslipDetailPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<PayslipDetailPageOutput>() {
    /**
     * Index order matters: selectName returns 0 for title through 8 for className, and the
     * branches in fromJson match those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "total", "payslipPayDetailSection",
            "payslipDocumentSection", "disputeLink", "blocInfo", "__type", "objectId", "className")

    /**
     * Reused for title and for __type, objectId and className, while disputeLink has its own
     * string adapter below.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Nested objects are read and written by the adapters the Moshi instance provides for these
     * types, resolved once here.
     */
    private val currencyOutputAdapter: JsonAdapter<CurrencyOutput?> =
            moshi.adapter<CurrencyOutput?>(CurrencyOutput::class.java, emptySet(), "total")

    private val payslipPayDetailSectionOutputAdapter: JsonAdapter<PayslipPayDetailSectionOutput?> =
            moshi.adapter<PayslipPayDetailSectionOutput?>(PayslipPayDetailSectionOutput::class.java, emptySet(),
            "payslipPayDetailSection")

    private val payslipDocumentSectionOutputAdapter: JsonAdapter<PayslipDocumentSectionOutput?> =
            moshi.adapter<PayslipDocumentSectionOutput?>(PayslipDocumentSectionOutput::class.java, emptySet(),
            "payslipDocumentSection")

    private val stringAdapter0: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "disputeLink")

    private val dSBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput?> =
            moshi.adapter<DSBlocInfoOutput?>(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append("(")
        append("PayslipDetailPageOutput")
        append(")")
    }

    override fun fromJson(reader: JsonReader): PayslipDetailPageOutput {
        var _errors: Set<String?> = emptySet()
        reader.beginObject()
        var title: String? = null
        var total: CurrencyOutput? = null
        var payslipPayDetailSection: PayslipPayDetailSectionOutput? = null
        var payslipDocumentSection: PayslipDocumentSectionOutput? = null
        var disputeLink: String? = null
        var blocInfo: DSBlocInfoOutput? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Each flag marks a required field that was present with a null value: title, total,
        // payslipPayDetailSection and payslipDocumentSection, in that order. The flag stops the
        // end-of-object check from also reporting that field as missing.
        var _readName2: Boolean = false
        var _readName4: Boolean = false
        var _readName6: Boolean = false
        var _readName8: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves unmatched names unread, so the name and its whole value
                    // are skipped to keep the reader on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = stringAdapter.fromJson(reader)
                    // A null required value does not stop parsing; the error is recorded and the
                    // loop goes on, so later problems land in the same exception.
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("title", "title", reader).message
                        _readName2 = true
                    } else {
                        title = _v
                    }
                }
                1 -> {
                    val _v = currencyOutputAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("total", "total", reader).message
                        _readName4 = true
                    } else {
                        total = _v
                    }
                }
                2 -> {
                    val _v = payslipPayDetailSectionOutputAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors =
                                _errors + EventModel.unexpectedNull("payslipPayDetailSection",
                                "payslipPayDetailSection", reader).message
                        _readName6 = true
                    } else {
                        payslipPayDetailSection = _v
                    }
                }
                3 -> {
                    val _v = payslipDocumentSectionOutputAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors =
                                _errors + EventModel.unexpectedNull("payslipDocumentSection",
                                "payslipDocumentSection", reader).message
                        _readName8 = true
                    } else {
                        payslipDocumentSection = _v
                    }
                }
                // disputeLink and blocInfo are optional, so null values are kept without any
                // error.
                4 -> disputeLink = stringAdapter0.fromJson(reader)
                5 -> blocInfo = dSBlocInfoOutputAdapter.fromJson(reader)
                6 -> {
                    // These three fields reject an explicit null but may be absent without error.
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = _v
                    }
                }
                7 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = _v
                    }
                }
                8 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        _errors = _errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = _v
                    }
                }
            }
        }

        reader.endObject()
        // Worked case: a body with a null title and no total yields two messages. The loop adds an
        // unexpected-null message for title, this check adds a missing-property message for total,
        // and both reach the thrown exception.
        if (!_readName2 && title == null) {
            _errors = _errors + EventModel.missingProperty("title", "title", reader).message
        }
        if (!_readName4 && total == null) {
            _errors = _errors + EventModel.missingProperty("total", "total", reader).message
        }
        if (!_readName6 && payslipPayDetailSection == null) {
            _errors =
                    _errors + EventModel.missingProperty("payslipPayDetailSection", "payslipPayDetailSection",
                    reader).message
        }
        if (!_readName8 && payslipDocumentSection == null) {
            _errors =
                    _errors + EventModel.missingProperty("payslipDocumentSection", "payslipDocumentSection", reader).message
        }

        // Identical messages are stored once, and the rest are joined with newlines into one
        // JsonDataException.
        if (!_errors.isEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }

        // Every !! is backed by the checks above, because a required field still null at this
        // point would already have added an error and caused the throw.
        val _result: PayslipDetailPageOutput =
                PayslipDetailPageOutput(title = title!!, total = total!!, payslipPayDetailSection =
                payslipPayDetailSection!!, payslipDocumentSection = payslipDocumentSection!!, disputeLink = disputeLink,
                blocInfo = blocInfo,)

        // These values are assigned after construction and only when read, so an absent one leaves
        // whatever value the result already had.
        if (__type != null) _result.type = __type
        if (objectId != null) _result.objectId = objectId
        if (className != null) _result.className = className
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: PayslipDetailPageOutput?) {
        // A null page cannot be written, and callers that need null output must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field name is written even when its value is null, and the writer's serializeNulls
        // setting decides whether such pairs are kept.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("total")
        currencyOutputAdapter.toJson(writer, value_.total)
        writer.name("payslipPayDetailSection")
        payslipPayDetailSectionOutputAdapter.toJson(writer, value_.payslipPayDetailSection)
        writer.name("payslipDocumentSection")
        payslipDocumentSectionOutputAdapter.toJson(writer, value_.payslipDocumentSection)
        writer.name("disputeLink")
        stringAdapter0.toJson(writer, value_.disputeLink)
        writer.name("blocInfo")
        dSBlocInfoOutputAdapter.toJson(writer, value_.blocInfo)
        // These three fields go last and are read from the page, including any values fromJson
        // assigned to them.
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
