/*
 * Reads and writes UpgradeAppRequest as a JSON object with one integer under "storeVersion".
 * fromJson gathers each problem into one error set and throws a single JsonDataException after the
 * object is closed. toJson refuses a null request and writes the number through the int adapter.
 */
package com.soldania.feature.network.service.request.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class UpgradeAppRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpgradeAppRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storeVersion")


    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "storeVersion")


    override fun fromJson(reader: JsonReader): UpgradeAppRequest {
        var errors = emptySet<String?>()

        reader.beginObject()
        var storeVersion: Int? = null
        // Records an explicit null, so that case gets only the unexpected-null message and not the
        // missing-property one as well.
        var storeVersionWasNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        errors += EventModel.unexpectedNull("storeVersion", "storeVersion", reader).message
                        storeVersionWasNull = true
                    } else {
                        storeVersion = value
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, name and value alike. For example,
                    // {"storeVersion":3,"extra":true} still yields storeVersion = 3.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!storeVersionWasNull && storeVersion == null) {
            errors += EventModel.missingProperty("storeVersion", "storeVersion", reader).message
        }
        // Errors are joined with newlines. When the set is empty, storeVersion was assigned, so
        // the !! below cannot fail.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return UpgradeAppRequest(
                storeVersion = storeVersion!!
                )
    }

    /**
     * Writing emits exactly the storeVersion key, so UpgradeAppRequest(3) becomes
     * {"storeVersion":3}.
     */
    override fun toJson(writer: JsonWriter, value: UpgradeAppRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("storeVersion")
        intAdapter.toJson(writer, value.storeVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpgradeAppRequest)"
}
