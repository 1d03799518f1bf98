/*
 * Turns JSON objects into BootFeatureRequest and back, reading and writing one string under
 * "udid". fromJson collects each problem into an error set and throws once after the object is
 * closed. A null value and a missing value each give their own message. toJson rejects a null
 * request outright.
 */
package com.soldania.feature.network.service.request.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class BootFeatureRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BootFeatureRequest>() {
    /**
     * selectName returns index 0 when the key is "udid" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("udid")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "udid")


    override fun fromJson(reader: JsonReader): BootFeatureRequest {
        var errors = emptySet<String?>()

        reader.beginObject()
        var udid: String? = null
        // Marks an explicit JSON null, so the missing-property check below does not add a second
        // error for the same key.
        var udidWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += EventModel.unexpectedNull("udid", "udid", reader).message
                        udidWasNull = true
                    } else {
                        // A repeated "udid" key overwrites the earlier value, but an error
                        // recorded for an earlier null stays in errors.
                        udid = value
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
        if (!udidWasNull && udid == null) {
            errors += EventModel.missingProperty("udid", "udid", reader).message
        }
        // For example, {} gives a missing-property message and {"udid":null} gives an
        // unexpected-null one. Both throw here, so udid!! below only runs when a string was read.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return BootFeatureRequest(
                udid = udid!!
                )
    }

    override fun toJson(writer: JsonWriter, value: BootFeatureRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("udid")
        stringAdapter.toJson(writer, value.udid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BootFeatureRequest)"
}
