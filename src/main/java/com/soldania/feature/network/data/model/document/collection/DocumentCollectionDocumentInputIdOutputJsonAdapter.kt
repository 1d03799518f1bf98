/*
 * Converts an identity document record to and from JSON with Moshi. fromJson walks the object key
 * by key through options, reading strings with one shared string adapter and the two dates with a
 * nullable Date adapter, and it gathers null-value errors as it goes. After the object closes, it
 * either throws those errors together or builds the record and sets type, objectId and className
 * on it. toJson writes all seven keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.util.Date
import com.soldania.core.network.model.type

class DocumentCollectionDocumentInputIdOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCollectionDocumentInputIdOutput>() {
    /**
     * The index of each name is what selectName returns, so the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documentNumber", "issueDate",
        "expiryDate", "documentType", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "documentNumber")

    /**
     * The Moshi instance must supply an adapter for Date, because Moshi has none built in; the
     * date format in the JSON is whatever that adapter uses.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "issueDate")

    override fun fromJson(reader: JsonReader): DocumentCollectionDocumentInputIdOutput {
        // Null values are collected and reported together after the whole object was read
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var documentNumber: String? = null
        var issueDate: Date? = null
        var expiryDate: Date? = null
        var documentType: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null number records an error and stores an empty string so that the remaining
                // keys are still read.
                0 -> documentNumber = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("documentNumber", "documentNumber", reader).message
                    ""
                }
                // Unlike the string fields, a JSON null date is accepted with no error and leaves
                // the date null, the same as an absent key.
                1 -> issueDate = nullableDateAdapter.fromJson(reader)
                2 -> expiryDate = nullableDateAdapter.fromJson(reader)
                3 -> documentType = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("documentType", "documentType", reader).message
                    ""
                }
                4 -> type = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("__type", "__type", reader).message
                    null
                }
                5 -> objectId = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("objectId", "objectId", reader).message
                    null
                }
                6 -> className = stringAdapter.fromJson(reader) ?: run {
                    errors +=
                        unexpectedNull("className", "className", reader).message
                    null
                }
            }
        }
        reader.endObject()
        // For example, {"documentNumber":null,"documentType":null} collects two messages and
        // throws one JsonDataException with them on separate lines.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString(
            separator = "\n"))
        // Absent string keys fall back to empty strings, while absent dates stay null.
        val instance = DocumentCollectionDocumentInputIdOutput(documentNumber ?: "", issueDate,
            expiryDate, documentType ?: "")
        type?.let { instance.type = it }
        objectId?.let { instance.objectId = it }
        className?.let { instance.className = it }
        return instance
    }

    override fun toJson(writer: JsonWriter, value: DocumentCollectionDocumentInputIdOutput?) {
        // Null is rejected here, and wrapping the adapter with nullSafe() is how a nullable value
        // gets written.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentNumber")
        stringAdapter.toJson(writer, value.documentNumber)
        writer.name("issueDate")
        nullableDateAdapter.toJson(writer, value.issueDate)
        writer.name("expiryDate")
        nullableDateAdapter.toJson(writer, value.expiryDate)
        writer.name("documentType")
        stringAdapter.toJson(writer, value.documentType)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DocumentCollectionDocumentInputIdOutput)"
}
