/*
 * Converts JSON to ContractTreeViewPageOutput and back with Moshi, covering the page's own fields
 * and the __type, objectId and className fields of its base object. fromJson reads keys in any
 * order into local variables. It records a message for each key that arrives as explicit null,
 * except blocInfo, and throws them together only after the whole object has been consumed.
 * Sections and the nested bloc info go to adapters taken from the Moshi instance at construction.
 * toJson writes the same five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contract.tree

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

/**
 *
 * GeneratedJsonAdapter for [ContractTreeViewPageOutput]
 *
 **/
class ContractTreeViewPageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<Any>() {
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "blocInfo", "sections", "__type", "objectId",
        "className"
    )

    private val nullableDSBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput?> =
        moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    private val listOfContractTreeViewSectionOutputAdapter:
            JsonAdapter<List<ContractTreeViewSectionOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, ContractTreeViewSectionOutput::class.java
        ), emptySet(), "sections"
    )

    /**
     * This one String adapter is shared by the __type, objectId and className keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): ContractTreeViewPageOutput {
        var blocInfo: DSBlocInfoOutput? = null

        var sections: List<ContractTreeViewSectionOutput>? = null

        var type: String? = null

        var objectId: String? = null

        var className: String? = null
        // Because this is a set, an identical message added twice appears only once in the thrown
        // exception.
        var errors = setOf<String?>()
        reader.beginObject()

        while (reader.hasNext()) {
            // For {"sections":[],"extra":1}, sections selects index 1 and extra gives -1, so its
            // name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // blocInfo may be null in the JSON; no error is recorded for it.
                0 -> blocInfo = nullableDSBlocInfoOutputAdapter.fromJson(reader)

                1 -> sections = listOfContractTreeViewSectionOutputAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        // A key that is present with a null value is recorded, but reading goes
                        // on, so all such keys are reported together.
                        errors += JsonErrors.missingProperty("sections", "sections", reader).message
                    }
                }

                2 -> type = nullableStringAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        errors += JsonErrors.missingProperty("__type", "__type", reader).message
                    }
                }

                3 -> objectId = nullableStringAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        errors += JsonErrors.missingProperty("objectId", "objectId", reader).message
                    }
                }

                4 -> className = nullableStringAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        errors += JsonErrors.missingProperty("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()
        // For {"__type":null,"objectId":null} the exception message holds two lines, one per key.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(separator = "\n"))
        // An absent "sections" key falls back to the constructor default
        val output = if (sections != null) {
            ContractTreeViewPageOutput(blocInfo = blocInfo, sections = sections)
        } else {
            ContractTreeViewPageOutput(blocInfo = blocInfo)
        }
        // Base fields are set after construction and only when they were read; an absent key
        // leaves whatever value the base object starts with.
        return output.apply {
            type?.let { this.type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Only non-null values can be written, and the cast below fails with ClassCastException
        // for any object that is not a ContractTreeViewPageOutput.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        var value = value
        value = value as ContractTreeViewPageOutput

        writer.beginObject()
        writer.name("blocInfo")
        nullableDSBlocInfoOutputAdapter.toJson(writer, value.blocInfo)
        writer.name("sections")
        listOfContractTreeViewSectionOutputAdapter.toJson(writer, value.sections)
        writer.name("__type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContractTreeViewPageOutput)"
    }
}
