/*
 * Converts PayslipListSectionOutput to and from JSON with Moshi, along with the base-object keys
 * __type, objectId and className. fromJson matches each key by its index in options. It collects
 * every null-value error in a set instead of stopping at the first, and throws them joined by
 * newlines after the object closes. Keys absent from the JSON leave the defaults: a null title and
 * an empty list. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.payslip.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.squareup.moshi.internal.Util as EventModel

/**
 * Adapter for [PayslipListSectionOutput]
 * @properties :
 *  - sectionTitle - A String value
 *  - sectionContent - A complexe value whom have a List<PayslipListDetailOutput>
 */
public class PayslipListSectionOutputJsonAdapter(moshi: Moshi): JsonAdapter<PayslipListSectionOutput>() {

    /**
     * Indices 0 to 4 here are the case numbers of the when in fromJson, so reordering these names
     * means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle","sectionContent","__type","objectId","className")
    private val sectionTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(),"sectionTitle")
    private val sectionContentAdapter: JsonAdapter<List<PayslipListDetailOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java,PayslipListDetailOutput::class.java),emptySet(),"sectionContent")
    /**
     * Shared by the three base-object keys. A JSON null comes back as null so that fromJson can
     * report it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(),"__type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PayslipListSectionOutput)"
    }

    public override fun fromJson(reader: JsonReader): PayslipListSectionOutput {
        var setjf: Set<String?> = emptySet()
        var sectionTitle : String? = null
        var sectionContent : List<PayslipListDetailOutput>? = null
        var __type : String? = null
        var objectId : String? = null
        var className : String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not listed in options. Its name and value are both
            // skipped, so unknown keys are ignored.
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // sectionTitle is nullable, so a JSON null here is accepted without recording an
                // error.
                0 -> sectionTitle = sectionTitleAdapter.fromJson(reader)
                // A JSON null records an error and leaves sectionContent at its previous value.
                // The error still makes the parse fail below.
                1 -> sectionContent = sectionContentAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("sectionContent","sectionContent",reader).message
                    sectionContent
                }
                2 -> __type = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("__type","__type",reader).message
                    __type
                }
                3 -> objectId = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("objectId","objectId",reader).message
                    objectId
                }
                4 -> className = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("className","className",reader).message
                    className
                }
            }
        }
        reader.endObject()
        // Example: {"sectionContent": null, "objectId": null} gathers two messages and throws a
        // single exception naming both.
        if (setjf.isNotEmpty()) {
            throw JsonDataException(setjf.joinToString("\n"))
        }
        // Base-object fields are assigned only when the JSON supplied them, so absent keys leave
        // whatever the object already holds.
        return PayslipListSectionOutput(sectionTitle, sectionContent?: listOf()).also { dataObj ->
            __type?.let{ dataObj.__type = it }
            objectId?.let{ dataObj.objectId = it }
            className?.let{ dataObj.className = it }
        }
    }

    public override fun toJson(writer: JsonWriter, value: PayslipListSectionOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("sectionTitle")
        this.sectionTitleAdapter.toJson(writer,value.sectionTitle)
        writer.name("sectionContent")
        this.sectionContentAdapter.toJson(writer,value.sectionContent)
        writer.name("__type")
        this.stringAdapter.toJson(writer,value.__type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer,value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer,value.className)

        writer.endObject()
    }
}
