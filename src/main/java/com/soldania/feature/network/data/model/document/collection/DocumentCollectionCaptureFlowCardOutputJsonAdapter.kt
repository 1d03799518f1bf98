/*
 * Converts a capture-flow card to and from JSON with Moshi. fromJson matches each key against
 * options and reads its value with the shared string adapter. It collects null-value errors
 * instead of stopping, and only after the object closes does it either throw them all or build the
 * card and then set type, objectId and className on it. toJson writes all five keys in a fixed
 * order. A missing title or docType becomes an empty string, while the three extra keys stay unset
 * when absent.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.soldania.core.network.model.type

class DocumentCollectionCaptureFlowCardOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCollectionCaptureFlowCardOutput>() {
    /**
     * The indexes here are what selectName returns, so the when branches in fromJson must follow
     * this order; -1 means a key that is not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "docType", "__type",
        "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun fromJson(reader: JsonReader): DocumentCollectionCaptureFlowCardOutput {
        // Null values are collected and reported together after the whole object was read
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var title: String? = null
        var docType: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key, such as "extra":{...}, is skipped together with its whole
                    // value, so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null records an error and stores an empty string so that reading can
                // continue, and the object still fails at the end. For example,
                // {"title":null,"docType":"ID"} ends in a JsonDataException whose message names
                // title.
                0 -> title = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("title", "title", reader).message
                    ""
                }
                1 -> docType = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("docType", "docType", reader).message
                    ""
                }
                2 -> type = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("__type", "__type", reader).message
                    null
                }
                3 -> objectId = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("objectId", "objectId", reader).message
                    null
                }
                4 -> className = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("className", "className", reader).message
                    null
                }
            }
        }
        reader.endObject()
        // Because errors is a set, identical messages appear only once, and the messages are
        // joined one per line.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(
            separator = "\n"))
        val instance = DocumentCollectionCaptureFlowCardOutput(
            title = title ?: "",
            docType = docType ?: "")
        // These are set after construction because they are not constructor parameters; an absent
        // key leaves the value the instance already has.
        type?.let { instance.type = it }
        objectId?.let { instance.objectId = it }
        className?.let { instance.className = it }
        return instance
    }

    override fun toJson(writer: JsonWriter, value: DocumentCollectionCaptureFlowCardOutput?) {
        // A null value is rejected rather than written as a JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("docType")
        stringAdapter.toJson(writer, value.docType)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentCollectionCaptureFlowCardOutput)"
}
