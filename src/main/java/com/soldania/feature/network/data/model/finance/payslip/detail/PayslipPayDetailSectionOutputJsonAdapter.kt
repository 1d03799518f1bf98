/*
 * Converts PayslipPayDetailSectionOutput to and from JSON with Moshi. fromJson walks the object
 * once and matches each name against options by index. It collects every null-value problem in
 * errors instead of stopping at the first, then throws them together as one JsonDataException
 * after endObject. Only after that is the data object built, and the inherited __type, objectId
 * and className are copied onto it. toJson writes the two section fields followed by those three
 * inherited fields.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import com.soldania.core.network.model.type

class PayslipPayDetailSectionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayslipPayDetailSectionOutput>() {

    /**
     * The order of these names fixes the indices that selectName returns and that the when
     * branches in fromJson test, so reordering them means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionTitle",
        "sectionContent",
        "__type",
        "objectId",
        "className"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sectionTitle")

    private val sectionContentAdapter: JsonAdapter<List<PayslipPayDetailOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PayslipPayDetailOutput::class.java
        ),
        emptySet(),
        "sectionContent"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toString(): String = "GeneratedJsonAdapter(PayslipPayDetailSectionOutput)"

    override fun fromJson(reader: JsonReader): PayslipPayDetailSectionOutput {
        var sectionTitle: String? = null
        var sectionContent: List<PayslipPayDetailOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Because errors is a Set, a message repeated by a duplicated key is kept once. All
        // messages are joined with newlines in the thrown exception.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // sectionTitle accepts an explicit null as well as a missing key, and either
                    // way it stays null.
                    sectionTitle = stringAdapter.fromJson(reader)
                }
                1 -> {
                    val _value = sectionContentAdapter.fromJson(reader)
                    // An explicit null for sectionContent is an error, but a missing key is not:
                    // it falls back to an empty list when the object is built. For example,
                    // {"sectionContent":null} throws, while {} gives a section with no rows.
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull(
                            "sectionContent",
                            "sectionContent",
                            reader
                        ).message
                    } else {
                        sectionContent = _value
                    }
                }
                // Each of the three inherited keys rejects an explicit null. A missing key simply
                // leaves the matching inherited value as it was.
                2 -> {
                    val _value = nullableStringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = _value
                    }
                }
                3 -> {
                    val _value = nullableStringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = _value
                    }
                }
                4 -> {
                    val _value = nullableStringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("className", "className", reader).message
                    } else {
                        className = _value
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // an unknown key does not disturb the reading of later keys.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(separator = "\n"))

        val result = PayslipPayDetailSectionOutput(
            sectionTitle = sectionTitle,
            sectionContent = sectionContent ?: emptyList(),
        )

        // Each inherited field is assigned only when the JSON supplied it, so otherwise the value
        // the base object already holds is kept.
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

    override fun toJson(writer: JsonWriter, value: PayslipPayDetailSectionOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        // The inherited fields are written after the section fields on every call, using the same
        // String adapter that fromJson uses for them.
        writer.name("__type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
