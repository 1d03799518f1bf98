/*
 * Converts WorkerHelpCenterCallRequestOutput to and from JSON with Moshi. contentPageTitle and
 * subtitle are required strings, slots is an optional list that falls back to empty, and __type,
 * objectId and className are applied after construction. fromJson reads each key into nullable
 * locals and collects every unexpected null and missing required key. It throws them as one
 * JsonDataException, and builds the result only when none were found. toJson writes all six keys
 * in options order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class WorkerHelpCenterCallRequestOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterCallRequestOutput>() {
    /**
     * selectName returns a position in this list, so when branches 0 to 5 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentPageTitle",
        "slots",
        "subtitle",
        "__type",
        "objectId",
        "className"
    )
    /**
     * One String adapter handles contentPageTitle, subtitle and the three metadata keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentPageTitle"
    )
    /**
     * Slot elements are converted by Moshi's adapter for WorkerHelpCenterCallRequestSlotOutput.
     */
    private val listAdapter: JsonAdapter<List<WorkerHelpCenterCallRequestSlotOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            WorkerHelpCenterCallRequestSlotOutput::class.java
        ),
        emptySet(),
        "slots"
    )

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestOutput? {
        // Messages are collected in a set and reported together, and duplicate messages collapse
        // into one.
        val errors = mutableSetOf<String?>()
        reader.beginObject()

        var `value$contentPageTitle`: String? = null
        var `value$slots`: List<WorkerHelpCenterCallRequestSlotOutput>? = null
        var `value$subtitle`: String? = null
        var `value$__type`: String? = null
        var `value$objectId`: String? = null
        var `value$className`: String? = null
        var `contentPageTitle$isSet` = false
        var `subtitle$isSet` = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _contentPageTitle = stringAdapter.fromJson(reader)

                    if (_contentPageTitle == null) {
                        errors += JsonErrors.unexpectedNull(
                            "contentPageTitle",
                            "contentPageTitle",
                            reader
                        ).message
                        // Marking the key as set after a null prevents a second, missing-property
                        // message for contentPageTitle.
                        `contentPageTitle$isSet` = true
                    } else `value$contentPageTitle` = _contentPageTitle
                }

                1 -> {
                    val _slots = listAdapter.fromJson(reader)

                    // slots has no isSet flag because an absent key is handled by the emptyList
                    // fallback, but an explicit null is still recorded as an error.
                    if (_slots == null) {
                        errors += JsonErrors.unexpectedNull(
                            "slots",
                            "slots",
                            reader
                        ).message
                    } else `value$slots` = _slots
                }

                2 -> {
                    val _subtitle = stringAdapter.fromJson(reader)

                    if (_subtitle == null) {
                        errors += JsonErrors.unexpectedNull(
                            "subtitle",
                            "subtitle",
                            reader
                        ).message
                        // For the same reason as with contentPageTitle, a null subtitle produces
                        // one message, not two.
                        `subtitle$isSet` = true
                    } else `value$subtitle` = _subtitle
                }

                3 -> {
                    val _type = stringAdapter.fromJson(reader)

                    if (_type == null) {
                        errors += JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else `value$__type` = _type
                }

                4 -> {
                    val _objectId = stringAdapter.fromJson(reader)

                    if (_objectId == null) {
                        errors += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else `value$objectId` = _objectId
                }

                5 -> {
                    val _className = stringAdapter.fromJson(reader)

                    if (_className == null) {
                        errors += JsonErrors.unexpectedNull("className", "className", reader).message
                    } else `value$className` = _className
                }
            }
        }
        reader.endObject()

        // Each required string is checked separately, so {"slots":[]} produces two messages in one
        // exception.
        if (`value$contentPageTitle` == null && !`contentPageTitle$isSet`) {
            errors += JsonErrors.missingProperty(
                "contentPageTitle",
                "contentPageTitle",
                reader
            ).message
        }
        if (`value$subtitle` == null && !`subtitle$isSet`) {
            errors += JsonErrors.missingProperty(
                "subtitle",
                "subtitle",
                reader
            ).message
        }
        // Past this point both required strings are known to be non-null.
        if (!errors.isEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // The !! casts rely on the throw above; a missing slots key gives an empty list, so
        // {"contentPageTitle":"C","subtitle":"S"} builds a request with no slots.
        val result = WorkerHelpCenterCallRequestOutput(
            contentPageTitle = `value$contentPageTitle`!!,
            slots = `value$slots` ?: emptyList(),
            subtitle = `value$subtitle`!!
        )
        // Metadata is set only for keys that were actually read.
        if (`value$__type` != null) result.type = `value$__type`
        if (`value$objectId` != null) result.objectId = `value$objectId`
        if (`value$className` != null) result.className = `value$className`
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: WorkerHelpCenterCallRequestOutput?,
    ) {
        // A null value throws; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("contentPageTitle")
        stringAdapter.toJson(writer, value.contentPageTitle)
        writer.name("slots")
        listAdapter.toJson(writer, value.slots)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRequestOutput)"
}
