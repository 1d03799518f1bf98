/*
 * Converts SalaryEstimationPageHeaderOutput to and from JSON through Moshi, with all four model
 * fields required. fromJson reads names against a fixed options table, stores values in local
 * nullables and collects every explicit-null or missing-field message in a set. Once endObject has
 * run, any collected message makes it throw one JsonDataException joining them; otherwise the
 * header is built and __type, objectId and className are copied onto it when they were present.
 * toJson writes the seven names in the same order as the options table.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import com.squareup.moshi.internal.Util as EventModel

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

/**
 * Moshi adapter for [SalaryEstimationPageHeaderOutput].
 *
 * All field errors are collected and reported together in a single [com.squareup.moshi.JsonDataException].
 */
class SalaryEstimationPageHeaderOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<SalaryEstimationPageHeaderOutput>() {

    /**
     * Index order here drives the when branches in fromJson; 0 to 3 are the model fields and 4 to
     * 6 the bookkeeping fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "updatedDate",
        "netAmount",
        "grossAmount",
        "blocInfo",
        "__type",
        "objectId",
        "className"
    )

    /**
     * Serves every string field, including netAmount and grossAmount, which this model carries as
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "updatedDate")
    /**
     * The name "blocInfo" only labels Moshi's error messages for this adapter.
     */
    private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput> =
        moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    /**
     * Example: {"updatedDate":"x","netAmount":null} produces an unexpected null for netAmount plus
     * missing-property messages for grossAmount and blocInfo, all thrown together.
     */
    override fun fromJson(reader: JsonReader): SalaryEstimationPageHeaderOutput {
        var updatedDate: String? = null
        var netAmount: String? = null
        var grossAmount: String? = null
        var blocInfo: DSBlocInfoOutput? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Insertion-ordered set of error messages; identical messages collapse into one entry.
        var missing: Set<String?> = emptySet()
        // Set when a required field was explicitly null, so it is not reported as missing as well
        var updatedDateWasNull = false
        var netAmountWasNull = false
        var grossAmountWasNull = false
        var blocInfoWasNull = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each required field stores a non-null result, or else records an unexpected-null
                // message and sets its flag so the field is not reported again as missing.
                0 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("updatedDate", "updatedDate", reader).message
                        updatedDateWasNull = true
                    } else {
                        updatedDate = parsed
                    }
                }
                1 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("netAmount", "netAmount", reader).message
                        netAmountWasNull = true
                    } else {
                        netAmount = parsed
                    }
                }
                2 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("grossAmount", "grossAmount", reader).message
                        grossAmountWasNull = true
                    } else {
                        grossAmount = parsed
                    }
                }
                // blocInfo follows the same rule with its own adapter; a nested object that fails
                // inside that adapter throws from there instead of being collected here.
                3 -> {
                    val parsed = blocInfoAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("blocInfo", "blocInfo", reader).message
                        blocInfoWasNull = true
                    } else {
                        blocInfo = parsed
                    }
                }
                // __type, objectId and className may be absent without error; only an explicit
                // null for them is reported.
                4 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = parsed
                    }
                }
                5 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = parsed
                    }
                }
                6 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = parsed
                    }
                }
                else -> {}
            }
        }
        reader.endObject()

        // A field counts as missing only when it neither held a value nor appeared as an explicit
        // null.
        if (!updatedDateWasNull && updatedDate == null) missing = missing + EventModel.missingProperty("updatedDate", "updatedDate", reader).message
        if (!netAmountWasNull && netAmount == null) missing = missing + EventModel.missingProperty("netAmount", "netAmount", reader).message
        if (!grossAmountWasNull && grossAmount == null) missing = missing + EventModel.missingProperty("grossAmount", "grossAmount", reader).message
        if (!blocInfoWasNull && blocInfo == null) missing = missing + EventModel.missingProperty("blocInfo", "blocInfo", reader).message

        // Throwing after endObject leaves the reader past the whole object even on failure.
        if (missing.isNotEmpty()) {
            throw com.squareup.moshi.JsonDataException(missing.joinToString("\n"))
        }

        // Reached only when all four required locals are non-null, since any other case added a
        // message and threw above.
        return SalaryEstimationPageHeaderOutput(
            updatedDate = updatedDate!!,
            netAmount = netAmount!!,
            grossAmount = grossAmount!!,
            blocInfo = blocInfo!!
        ).also {
            // Absent bookkeeping keys leave the constructed object's own values for these
            // properties unchanged.
            if (type != null) it.type = type!!
            if (objectId != null) it.objectId = objectId!!
            if (className != null) it.className = className!!
        }
    }

    /**
     * Rejects a null value instead of writing JSON null; nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: SalaryEstimationPageHeaderOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order matching the options table, bookkeeping fields last.
        writer.beginObject()
        writer.name("updatedDate")
        stringAdapter.toJson(writer, value.updatedDate)
        writer.name("netAmount")
        stringAdapter.toJson(writer, value.netAmount)
        writer.name("grossAmount")
        stringAdapter.toJson(writer, value.grossAmount)
        writer.name("blocInfo")
        blocInfoAdapter.toJson(writer, value.blocInfo)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FenraVanPageHeaderOutput)"
}
