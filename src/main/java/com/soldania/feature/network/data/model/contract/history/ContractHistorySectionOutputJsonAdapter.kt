/*
 * Converts ContractHistorySectionOutput to and from JSON with Moshi. fromJson matches keys against
 * options by index. It reads sectionTitle and the other strings with one shared string adapter and
 * sectionContent with a list adapter, and it records nulls and a missing sectionTitle in
 * error_keys. After the object closes, any error throws a single JsonDataException whose message
 * joins the errors with newlines. Otherwise the object is built, using the default empty cell list
 * when sectionContent was absent, and __type, objectId and className are applied afterwards.
 * toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.squareup.moshi.internal.Util as EventModel

public class ContractHistorySectionOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {
    /**
     * selectName returns the position in this list, from 0 for sectionTitle to 4 for className,
     * and this must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle",
            "sectionContent", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sectionTitle")

    /**
     * Each element is read through the adapter that this Moshi instance supplies for
     * ContractHistoryCellOutput.
     */
    private val sectionContentAdapter: JsonAdapter<List<ContractHistoryCellOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ContractHistoryCellOutput::class.java), emptySet(), "sectionContent")

    public override fun fromJson(reader: JsonReader): Any {
        var sectionTitle: String? = null
        var sectionContent: List<ContractHistoryCellOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var error_keys: Set<String?> = emptySet()
        // Set once a null "sectionTitle" was reported, so it is not also reported as missing
        var sectionTitleWasNull = false
        // Bit 1 is cleared once "sectionContent" was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped along with their values rather than treated as
                    // errors.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // kotlin.String
                    sectionTitle = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("sectionTitle",
                            "sectionTitle", reader).message
                        // Without this flag, the check after endObject would add a second,
                        // missing-property message for the same key.
                        sectionTitleWasNull = true
                        sectionTitle
                    }
                }
                1 -> {
                    // kotlin.collections.List<com.soldania.feature.network.data.model.contract.history.ContractHistoryCellOutput>
                    sectionContent = sectionContentAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("sectionContent",
                            "sectionContent", reader).message
                        sectionContent
                    }
                    // The bit is cleared even if the value was null, since the recorded error
                    // makes the method throw before the mask is read.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    __type = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("__type", "__type",
                            reader).message
                        __type
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("objectId", "objectId",
                            reader).message
                        objectId
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader) ?: run {
                        error_keys = error_keys + EventModel.unexpectedNull("className", "className",
                            reader).message
                        className
                    }
                }
            }
        }
        reader.endObject()
        // A title that never appeared, as in {"sectionContent": []}, is reported here, because a
        // required field has no default to fall back on.
        if (!sectionTitleWasNull && sectionTitle == null) {
            error_keys = error_keys + EventModel.missingProperty("sectionTitle", "sectionTitle",
                reader).message
        }
        if (error_keys.size != 0) {
            throw JsonDataException(error_keys.joinToString(separator = "\n"))
        }
        // Clearing bit 1 of -1 leaves ...11111101, which is -3, so -3 means sectionContent was
        // present; sectionTitle was already checked above, so the casts cannot fail.
        val result = if (mask0 == -3) {
            // kotlin.String
            ContractHistorySectionOutput(
                sectionTitle = sectionTitle as String,
                sectionContent = sectionContent as List<ContractHistoryCellOutput>
            )
        } else {
            // "sectionContent" was absent, so its default value is used
            ContractHistorySectionOutput(
                sectionTitle = sectionTitle as String
            )
        }
        // These are applied only when present, so absent keys leave the object's existing values
        // in place.
        result.apply {
            if (__type != null) this.__type = __type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // value must be a ContractHistorySectionOutput; because the adapter is typed as Any,
        // anything else fails this cast with ClassCastException.
        val value_ = value as ContractHistorySectionOutput
        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value_.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }

    public override fun toString(): String = buildString(
            52) { append("GeneratedJsonAdapter(").append("ContractHistorySectionOutput")
            .append(')') }
}
