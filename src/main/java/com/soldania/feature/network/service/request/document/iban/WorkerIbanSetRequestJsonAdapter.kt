/*
 * Converts WorkerIbanSetRequest to and from a JSON object with the required string keys iban and
 * bic, using one Moshi String adapter for both. fromJson reads the keys in any order and skips
 * unknown ones. It gathers one message per absent or null key and throws them together before
 * constructing. toJson writes iban, then bic.
 */
package com.soldania.feature.network.service.request.document.iban

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerIbanSetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerIbanSetRequest>() {
    /**
     * selectName returns 0 for iban and 1 for bic, which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iban",
        "bic"
    )

    /**
     * Shared by iban and bic, although it was requested under the name iban.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "iban"
    )

    override fun fromJson(reader: JsonReader): WorkerIbanSetRequest {
        var __missingProperty = emptySet<String?>()
        reader.beginObject()
        var __localIbanConstructor: String? = null
        var __isSetLocalIbanConstructor = false
        var __localBicConstructor: String? = null
        var __isSetLocalBicConstructor = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    __localIbanConstructor = stringAdapter.fromJson(reader)
                    if (__localIbanConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "iban",
                            "iban",
                            reader
                        ).message
                        __isSetLocalIbanConstructor = true
                    }
                }
                1 -> {
                    __localBicConstructor = stringAdapter.fromJson(reader)
                    // For example, {"iban":"X","bic":null,"extra":1} skips extra and records one
                    // unexpected-null message for bic here. The flag keeps the later missing check
                    // quiet, so the exception has one line.
                    if (__localBicConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "bic",
                            "bic",
                            reader
                        ).message
                        __isSetLocalBicConstructor = true
                    }
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Adds a message only when iban never appeared at all.
        if (__localIbanConstructor == null && !__isSetLocalIbanConstructor) {
            __missingProperty += Util.missingProperty(
                "iban",
                "iban",
                reader
            ).message
        }
        if (__localBicConstructor == null && !__isSetLocalBicConstructor) {
            __missingProperty += Util.missingProperty(
                "bic",
                "bic",
                reader
            ).message
        }
        // Report every missing or null property at once
        if (__missingProperty.isNotEmpty()) {
            throw JsonDataException(__missingProperty.joinToString("\n"))
        }
        // Both !! hold, because a null local would have put a message in the set and thrown above.
        return WorkerIbanSetRequest(
            __localIbanConstructor!!,
            __localBicConstructor!!
        )
    }

    public override fun toJson(writer: JsonWriter, instance: WorkerIbanSetRequest?) {
        // The adapter does not accept null by itself. Nullable values need the nullSafe() wrapper.
        if (instance == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iban")
        stringAdapter.toJson(
            writer,
            instance.iban
        )
        writer.name("bic")
        stringAdapter.toJson(
            writer,
            instance.bic
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerIbanSetRequest)"
}
