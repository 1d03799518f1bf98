/*
 * Converts the card-list wrapper to and from JSON with Moshi. fromJson reads "list" with a list
 * adapter that Moshi builds for List<DocumentCollectionCaptureFlowCardOutput>, which reaches the
 * card adapter for each element. It reads the three extra keys with a string adapter. Null values
 * are gathered as errors and thrown together after the object closes; otherwise the wrapper is
 * built and type, objectId and className are set on it. toJson writes all four keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.soldania.core.network.model.type

class DocumentCollectionCaptureFlowOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCollectionCaptureFlowOutput>() {
    /**
     * These positions match the when branches in fromJson: 0 is list, 1 is __type, 2 is objectId
     * and 3 is className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "__type", "objectId",
        "className")

    /**
     * This adapter is resolved once from the parameterized List type, so every card goes through
     * whatever adapter Moshi holds for DocumentCollectionCaptureFlowCardOutput.
     */
    private val listOfDocumentCollectionCaptureFlowCardOutputAdapter:
            JsonAdapter<List<DocumentCollectionCaptureFlowCardOutput>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java, DocumentCollectionCaptureFlowCardOutput::class.java), emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "__type")

    override fun fromJson(reader: JsonReader): DocumentCollectionCaptureFlowOutput {
        // Null values are collected and reported together after the whole object was read
        var errors: Set<String?> = emptySet()
        var list: List<DocumentCollectionCaptureFlowCardOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "list": null is an error, but a missing key is not, because it
                // becomes an empty list in the constructor call below.
                0 -> list = listOfDocumentCollectionCaptureFlowCardOutputAdapter.fromJson(
                    reader) ?: run {
                    errors += unexpectedNull("list", "list", reader).message
                    null
                }
                1 -> type = stringAdapter.fromJson(reader) ?: run {
                    errors += unexpectedNull("__type", "__type", reader).message
                    null
                }
                2 -> objectId = stringAdapter.fromJson(reader) ?: run {
                    errors += unexpectedNull("objectId", "objectId", reader).message
                    null
                }
                3 -> className = stringAdapter.fromJson(reader) ?: run {
                    errors += unexpectedNull("className", "className", reader).message
                    null
                }
                else -> {
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(
            separator = "\n"))
        val instance = DocumentCollectionCaptureFlowOutput(
            list ?: emptyList())
        // A null here means the key was absent, so the instance keeps its own value.
        type?.let { instance.type = it }
        objectId?.let { instance.objectId = it }
        className?.let { instance.className = it }
        return instance
    }

    override fun toJson(writer: JsonWriter, value: DocumentCollectionCaptureFlowOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDocumentCollectionCaptureFlowCardOutputAdapter.toJson(writer, value.list)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentCollectionCaptureFlowOutput)"
}
