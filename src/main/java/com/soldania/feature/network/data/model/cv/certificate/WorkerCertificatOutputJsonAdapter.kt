/*
 * Converts WorkerCertificatOutput to and from JSON field by field, using one delegate adapter per
 * property type obtained from Moshi at construction. fromJson reads the object once and records
 * every problem in an error set instead of stopping at the first. It then throws a single
 * JsonDataException listing them all after the object has been consumed. Only certificat is
 * required: other fields fall back to constructor defaults when absent, while an explicit null for
 * a non-nullable field is an error. The inherited __type, objectId and className keys are parsed
 * alongside and copied onto the result after construction.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.soldania.core.network.model.Pointer
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.util.Date
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class WorkerCertificatOutputJsonAdapter constructor(moshi: Moshi) :
    JsonAdapter<WorkerCertificatOutput>() {
    override fun toString(): String = "GeneratedJsonAdapter(WorkerCertificatOutput)"

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Adding a key means adding a branch with the matching
     * number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
        .of("document",
            "date",
            "certificat",
            "status",
            "toVerifyStatus",
            "__type",
            "objectId",
            "className")

    private val nullableDocumentAdapter: JsonAdapter<Pointer<DocumentOutput>?> =
        moshi.adapter(Types.newParameterizedType(Pointer::class.java, DocumentOutput::class.java), 
        emptySet(),
        "document")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, 
        emptySet(),
        "date")

    private val certificatAdapter: JsonAdapter<CertificatOutput> =
        moshi.adapter(CertificatOutput::class.java, 
        emptySet(),
        "certificat")

    /**
     * This String adapter also serves __type, objectId and className, both when reading and when
     * writing.
     */
    private val statusAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, 
        emptySet(),
        "status")

    private val toVerifyStatusAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), 
        emptySet(),
        "toVerifyStatus")

    override fun fromJson(reader: JsonReader): WorkerCertificatOutput? {
        var document: Pointer<DocumentOutput>? = null
        var date: Date? = null
        var certificat: CertificatOutput? = null
        var status: String? = null
        var toVerifyStatus: List<String>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A set, so identical messages collapse into one entry in the final exception text.
        var errors: kotlin.collections.MutableSet<String?> = mutableSetOf()
        var hasErrors = false
        // An explicit null for "certificat" is reported once, not also as missing
        var certificatWasNull = false

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed and ignored, so extra fields in
                    // the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // document and date accept null without error because their properties are
                    // nullable.
                    document = nullableDocumentAdapter.fromJson(reader)
                    
                }

                1 -> {
                    date = nullableDateAdapter.fromJson(reader)
                    
                }

                2 -> {
                    certificat = certificatAdapter.fromJson(reader)
                    
                    // Parsing continues after the error so later fields are still checked. For
                    // example, {"certificat": null, "status": null} yields two messages joined by
                    // a newline.
                    if (certificat == null) {
                        errors += Util.unexpectedNull("certificat", "certificat", reader).message
                        hasErrors = true
                        certificatWasNull = true
                    }
                }

                3 -> {
                    status = statusAdapter.fromJson(reader)
                    
                    if (status == null) {
                        errors += Util.unexpectedNull("status", "status", reader).message
                        hasErrors = true
                    }
                }

                4 -> {
                    toVerifyStatus = toVerifyStatusAdapter.fromJson(reader)
                    
                    if (toVerifyStatus == null) {
                        errors += Util.unexpectedNull("toVerifyStatus", "toVerifyStatus", reader).message
                        hasErrors = true
                    }
                }

                // __type is read into the local named type and applied to the result only after
                // construction.
                5 -> {
                    type = statusAdapter.fromJson(reader)
                    
                    if (type == null) {
                        errors += Util.unexpectedNull("__type", "__type", reader).message
                        hasErrors = true
                    }
                }

                6 -> {
                    objectId = statusAdapter.fromJson(reader)
                    
                    if (objectId == null) {
                        errors += Util.unexpectedNull("objectId", "objectId", reader).message
                        hasErrors = true
                    }
                }

                7 -> {
                    className = statusAdapter.fromJson(reader)
                    
                    if (className == null) {
                        errors += Util.unexpectedNull("className", "className", reader).message
                        hasErrors = true
                    }
                }

            }
        }
        reader.endObject()
        // Runs after endObject, so the whole object has been consumed; a certificat key that never
        // appeared produces the missing-property message here.
        if(!certificatWasNull && certificat == null) {
            errors += Util.missingProperty("certificat", "certificat", reader).message
            hasErrors = true
        }
        // Throwing here means no partially built object is returned, and every collected message
        // is reported together.
        if (hasErrors) throw JsonDataException(errors.joinToString("\n"))

        // Nulls were rejected above, so the ?: defaults only apply when a key was absent. For
        // example, {"certificat": {...}} gives status "" and an empty list. certificat!! holds
        // because an absent or null certificat would already have thrown.
        val result = WorkerCertificatOutput(document = document,
            date = date,
            certificat = certificat!!,
            status = status ?: "",
            toVerifyStatus = toVerifyStatus ?: emptyList())
        // Inherited fields are set only when their key was present; otherwise whatever the base
        // class holds is kept.
        type?.let { result.type = it }
        objectId?.let { result.objectId = it }
        className?.let { result.className = it }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WorkerCertificatOutput?) {
        if(value == null) {
            // A null top-level value is refused rather than written as JSON null.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key, including __type, objectId and className, is always written, in the same
        // order as options.
        writer.beginObject()
        writer.name("document")
        nullableDocumentAdapter.toJson(writer, value.document)
        writer.name("date")
        nullableDateAdapter.toJson(writer, value.date)
        writer.name("certificat")
        certificatAdapter.toJson(writer, value.certificat)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("toVerifyStatus")
        toVerifyStatusAdapter.toJson(writer, value.toVerifyStatus)
        writer.name("__type")
        statusAdapter.toJson(writer, value.type)
        writer.name("objectId")
        statusAdapter.toJson(writer, value.objectId)
        writer.name("className")
        statusAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
