/*
 * Reads and writes the JSON form of SalaryEstimationPageCellOutput through Moshi, using per-type
 * adapters obtained once from the Moshi instance when the adapter is built. fromJson matches each
 * name against a fixed options table and keeps each value in a local nullable. It records every
 * problem as a message instead of stopping at the first one, and throws a single JsonDataException
 * joining them only after the object has been read to its end. The cell is built from the required
 * values first, and the bookkeeping fields __type, objectId and className are assigned to it
 * afterwards. toJson writes all ten names in one fixed order.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import com.squareup.moshi.internal.Util as EventModel

import com.soldania.feature.network.data.model.CurrencyOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

/**
 * Moshi adapter for [SalaryEstimationPageCellOutput].
 *
 * All field errors are collected and reported together in a single [com.squareup.moshi.JsonDataException].
 */
class SalaryEstimationPageCellOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<SalaryEstimationPageCellOutput>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "secondarySubtitle",
        "amount",
        "needVerification",
        "canPerformAction",
        "rubricsCount",
        "__type",
        "objectId",
        "className"
    )

    /**
     * The last argument of each moshi.adapter call is the property name used in Moshi's error
     * messages; this non-null string adapter also serves __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * A nullable-typed adapter, so subtitle and secondarySubtitle accept a JSON null without
     * producing an error message.
     */
    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")
    /**
     * Nullable like the subtitles, so a null or absent amount is never reported.
     */
    private val currencyOutputAdapter: JsonAdapter<CurrencyOutput?> =
        moshi.adapter(CurrencyOutput::class.java, emptySet(), "amount")
    /**
     * Shared by needVerification and canPerformAction, which are both required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "needVerification")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rubricsCount")

    /**
     * Example: {"title":null,"rubricsCount":3} yields three messages, an unexpected null for title
     * and missing properties for needVerification and canPerformAction, joined by newlines into
     * one exception.
     */
    override fun fromJson(reader: JsonReader): SalaryEstimationPageCellOutput {
        var title: String? = null
        var subtitle: String? = null
        var secondarySubtitle: String? = null
        var amount: CurrencyOutput? = null
        var needVerification: Boolean? = null
        var canPerformAction: Boolean? = null
        var rubricsCount: Int? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // A read-only set rebuilt with plus on each error, so messages stay in the order they were
        // found and an identical message is kept only once.
        var missing: Set<String?> = emptySet()
        // Set when a required field was explicitly null, so it is not reported as missing as well
        var titleWasNull = false
        var needVerificationWasNull = false
        var canPerformActionWasNull = false
        var rubricsCountWasNull = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options table are skipped together with their value, so
                    // the reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for title is reported here and flagged, so the
                    // missing-property check after the loop does not add a second message for the
                    // same field.
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("title", "title", reader).message
                        titleWasNull = true
                    } else {
                        title = parsed
                    }
                }
                // Optional fields take whatever the adapter returns, null included, and are never
                // reported.
                1 -> subtitle = optionalStringAdapter.fromJson(reader)
                2 -> secondarySubtitle = optionalStringAdapter.fromJson(reader)
                3 -> amount = currencyOutputAdapter.fromJson(reader)
                4 -> {
                    val parsed = booleanAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("needVerification", "needVerification", reader).message
                        needVerificationWasNull = true
                    } else {
                        needVerification = parsed
                    }
                }
                5 -> {
                    val parsed = booleanAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("canPerformAction", "canPerformAction", reader).message
                        canPerformActionWasNull = true
                    } else {
                        canPerformAction = parsed
                    }
                }
                // Same required-field pattern as title: a null result is reported and flagged
                // instead of being stored.
                6 -> {
                    val parsed = intAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("rubricsCount", "rubricsCount", reader).message
                        rubricsCountWasNull = true
                    } else {
                        rubricsCount = parsed
                    }
                }
                // __type, objectId and className report an explicit null but have no flag and no
                // missing check, so leaving them out of the JSON is accepted.
                7 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = parsed
                    }
                }
                8 -> {
                    val parsed = stringAdapter.fromJson(reader)
                    if (parsed == null) {
                        missing = missing + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = parsed
                    }
                }
                9 -> {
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

        // Only fields that never appeared get a missing-property message; a field that appeared as
        // null was already reported inside the loop.
        if (!titleWasNull && title == null) missing = missing + EventModel.missingProperty("title", "title", reader).message
        if (!needVerificationWasNull && needVerification == null) {
            missing = missing + EventModel.missingProperty("needVerification", "needVerification", reader).message
        }
        if (!canPerformActionWasNull && canPerformAction == null) {
            missing = missing + EventModel.missingProperty("canPerformAction", "canPerformAction", reader).message
        }
        if (!rubricsCountWasNull && rubricsCount == null) {
            missing = missing + EventModel.missingProperty("rubricsCount", "rubricsCount", reader).message
        }

        // The throw comes after endObject, so the reader has consumed the whole object even when
        // parsing fails.
        if (missing.isNotEmpty()) {
            throw com.squareup.moshi.JsonDataException(missing.joinToString("\n"))
        }

        // The !! assertions cannot fail here: each required local is either set or has produced a
        // message that made the check above throw.
        return SalaryEstimationPageCellOutput(
            title = title!!,
            subtitle = subtitle,
            secondarySubtitle = secondarySubtitle,
            amount = amount,
            needVerification = needVerification!!,
            canPerformAction = canPerformAction!!,
            rubricsCount = rubricsCount!!
        ).also {
            // Assigned only when the key was present with a value, so an absent key leaves
            // whatever the constructed object already holds for these properties.
            if (type != null) it.type = type!!
            if (objectId != null) it.objectId = objectId!!
            if (className != null) it.className = className!!
        }
    }

    /**
     * A null value is rejected instead of being written as JSON null; callers that need null
     * output wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: SalaryEstimationPageCellOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including optional ones holding null; the writer's serializeNulls
        // setting decides whether those null pairs reach the output.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        optionalStringAdapter.toJson(writer, value.subtitle)
        writer.name("secondarySubtitle")
        optionalStringAdapter.toJson(writer, value.secondarySubtitle)
        writer.name("amount")
        currencyOutputAdapter.toJson(writer, value.amount)
        writer.name("needVerification")
        booleanAdapter.toJson(writer, value.needVerification)
        writer.name("canPerformAction")
        booleanAdapter.toJson(writer, value.canPerformAction)
        writer.name("rubricsCount")
        intAdapter.toJson(writer, value.rubricsCount)
        // The bookkeeping fields come last, in the same order as the options table, and go through
        // the non-null string adapter.
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FenraVanPageCellOutput)"
}
