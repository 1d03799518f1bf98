/*
 * Converts PayslipListPageOutput to and from JSON with Moshi. fromJson reads keys by their index
 * in options, skips unknown ones, and collects null-value problems in errors, throwing them
 * together after endObject. Only then is the page built and the inherited __type, objectId and
 * className copied on. No key is required: a missing blocInfo stays null and a missing sections
 * becomes an empty list. toJson writes the page fields and then the inherited ones.
 */
package com.soldania.feature.network.data.model.finance.payslip.list

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import com.soldania.core.network.model.type

class PayslipListPageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayslipListPageOutput>() {

    /**
     * Reordering these names changes the indices selectName returns, so the when branches in
     * fromJson would have to be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "blocInfo",
        "sections",
        "__type",
        "objectId",
        "className"
    )

    private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> =
        moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    private val sectionsAdapter: JsonAdapter<List<PayslipListSectionOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PayslipListSectionOutput::class.java
        ),
        emptySet(),
        "sections"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toString(): String = "GeneratedJsonAdapter(PayslipListPageOutput)"

    override fun fromJson(reader: JsonReader): PayslipListPageOutput {
        var blocInfo: DSBlocInfoOutput? = null
        var sections: List<PayslipListSectionOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null

        var errors: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // blocInfo accepts an explicit null as well as a missing key, and both leave
                    // it null.
                    blocInfo = blocInfoAdapter.fromJson(reader)
                }
                1 -> {
                    val _value = sectionsAdapter.fromJson(reader)
                    // sections works differently: an explicit null is recorded as an error, while
                    // a missing key falls back to emptyList below. For example, {"sections":null}
                    // throws, but {} yields a page with no sections.
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull(
                            "sections",
                            "sections",
                            reader
                        ).message
                    } else {
                        sections = _value
                    }
                }
                // The inherited keys must be strings when present. A null value is an error, but a
                // missing key is not.
                2 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = _value
                    }
                }
                3 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += JsonUtil.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = _value
                    }
                }
                4 -> {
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All collected messages are thrown at once, one per line, so a payload with several null
        // keys reports each of them.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(separator = "\n"))

        val result = PayslipListPageOutput(
            blocInfo = blocInfo,
            sections = sections ?: emptyList(),
        )

        // Each inherited field is set only when the JSON supplied it.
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

    override fun toJson(writer: JsonWriter, value: PayslipListPageOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("blocInfo")
        blocInfoAdapter.toJson(writer, value.blocInfo)
        writer.name("sections")
        // sections is a non-null list on the object, so it is always written as an array, possibly
        // an empty one.
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
