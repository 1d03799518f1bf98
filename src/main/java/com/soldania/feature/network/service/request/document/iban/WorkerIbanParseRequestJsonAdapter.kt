/*
 * Reads and writes WorkerIbanParseRequest as a JSON object with one required key, file, whose
 * value goes through the Moshi adapter for IziCoreNetworkFile. fromJson skips unknown keys and
 * throws JsonDataException when file is absent or null. toJson rejects a null instance.
 */
package com.soldania.feature.network.service.request.document.iban

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerIbanParseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerIbanParseRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file")
    /**
     * Requested under the property name iban, while the JSON key it serves is file.
     */
    private val iZiCoreNetworkFileAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "iban")

    override fun fromJson(reader: JsonReader): WorkerIbanParseRequest {
        var __missingProperty = emptySet<String?>()
        reader.beginObject()
        var __localFile: IziCoreNetworkFile? = null
        var __isSetLocalFile = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    __localFile = iZiCoreNetworkFileAdapter.fromJson(reader)
                    if (__localFile == null) {
                        // The error message names both the property iban and the JSON key file,
                        // along with the reader's current path.
                        __missingProperty += Util.unexpectedNull("iban", "file", reader).message
                        __isSetLocalFile = true
                    }
                }
            }
        }

        reader.endObject()
        // Runs only when file never appeared; the flag stops a second message when file appeared
        // as null. For example, {} gives one missing-property message, and {"file": null} gives
        // one unexpected-null message.
        if (__localFile == null && !__isSetLocalFile) __missingProperty += Util.missingProperty(
            "iban", "file", reader
        ).message

        // Report every missing or null property at once
        if (__missingProperty.isNotEmpty()) {
            throw JsonDataException(__missingProperty.joinToString("\n"))
        }

        // Non-null here, because every null path has already thrown.
        return WorkerIbanParseRequest(__localFile!!)
    }

    override fun toJson(writer: JsonWriter, instance: WorkerIbanParseRequest?) {
        if (instance == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        iZiCoreNetworkFileAdapter.toJson(writer, instance.iban)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerIbanParseRequest)"
}
