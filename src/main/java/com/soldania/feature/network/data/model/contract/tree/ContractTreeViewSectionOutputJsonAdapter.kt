/*
 * Converts JSON to ContractTreeViewSectionOutput and back with Moshi, covering the sectionContent
 * list and the base object's __type, objectId and className fields. fromJson reads keys in any
 * order and hands the cell list to a list adapter from the Moshi instance. It records a message
 * for each key given as explicit null and throws them all at once after the object ends. toJson
 * writes the four keys in the same order every time.
 */
package com.soldania.feature.network.data.model.contract.tree

import com.soldania.feature.network.data.model.contract.ContractCellOutput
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
 * GeneratedJsonAdapter for [ContractTreeViewSectionOutput]
 *
 **/
class ContractTreeViewSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * The branch numbers in fromJson are indexes into this list, so reordering the names here
     * means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "__type", "objectId", "className")

    private val listOfContractCellOutputAdapter: JsonAdapter<List<ContractCellOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, ContractCellOutput::class.java
        ), emptySet(), "sectionContent"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): ContractTreeViewSectionOutput {
        var sectionContent: List<ContractCellOutput>? = null

        var type: String? = null

        var objectId: String? = null

        var className: String? = null
        // Messages are gathered rather than thrown at once, so a single exception can describe
        // every null key in the object.
        var errors = setOf<String?>()
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys in the input are skipped together with their values instead of
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> sectionContent = listOfContractCellOutputAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        // An explicit null is an error even though the data class accepts the key
                        // being absent.
                        errors += JsonErrors.missingProperty("sectionContent", "sectionContent", reader).message
                    }
                }

                1 -> type = nullableStringAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        errors += JsonErrors.missingProperty("__type", "__type", reader).message
                    }
                }

                2 -> objectId = nullableStringAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        errors += JsonErrors.missingProperty("objectId", "objectId", reader).message
                    }
                }

                3 -> className = nullableStringAdapter.fromJson(reader).also { value ->
                    if (value == null) {
                        errors += JsonErrors.missingProperty("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()
        // The reader has already passed endObject here, so the whole section is consumed before
        // the exception is thrown.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(separator = "\n"))
        // An absent "sectionContent" key falls back to the constructor default
        val output = if (sectionContent != null) {
            ContractTreeViewSectionOutput(sectionContent = sectionContent)
        } else {
            ContractTreeViewSectionOutput()
        }
        // For {"sectionContent":[],"objectId":"a"} the result has an empty cell list and objectId
        // "a", while type and className keep the base object's values.
        return output.apply {
            type?.let { this.type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Null must be handled by wrapping this adapter with nullSafe; other value types fail at
        // the cast below.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        var value = value
        value = value as ContractTreeViewSectionOutput

        writer.beginObject()
        writer.name("sectionContent")
        listOfContractCellOutputAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContractTreeViewSectionOutput)"
    }
}
