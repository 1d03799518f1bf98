/*
 * Converts WorkerSalaryDisputeRubricsRequest to and from a JSON object with the required keys
 * "id", "message" and "files". One String adapter serves both id and message, and a second
 * adapter, requested from Moshi for List<IziCoreNetworkFile>, handles the file list. fromJson
 * accepts the keys in any order, skips unknown ones and gathers a message for every null or absent
 * key, then throws them together. toJson writes the three keys in the fixed order id, message,
 * files.
 */
package com.soldania.feature.network.service.request.finance

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException

public class WorkerSalaryDisputeRubricsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryDisputeRubricsRequest>() {
    /**
     * The position of each name is the index matched in the when branches of fromJson: 0 for id, 1
     * for message, 2 for files.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "files")

    /**
     * Named after its first use but shared by id and message, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Types.newParameterizedType gives Moshi the full List<IziCoreNetworkFile> type, so each
     * element is decoded as an IziCoreNetworkFile.
     */
    private val filesAdapter: JsonAdapter<List<IziCoreNetworkFile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IziCoreNetworkFile::class.java), emptySet(),
                "files")

    public override fun fromJson(reader: JsonReader): WorkerSalaryDisputeRubricsRequest {
        var errors: Set<String?> = emptySet()
        var id: String? = null
        var message: String? = null
        var files: List<IziCoreNetworkFile>? = null
        // Set when the JSON holds an explicit null, so the property is not also reported as missing
        var idNull = false
        var messageNull = false
        var filesNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _tmp = stringAdapter.fromJson(reader)
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("id", "id", reader).message
                        idNull = true
                    } else {
                        id = _tmp
                    }
                }
                1 -> {
                    val _tmp = stringAdapter.fromJson(reader)
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("message", "message", reader).message
                        messageNull = true
                    } else {
                        message = _tmp
                    }
                }
                2 -> {
                    val _tmp = filesAdapter.fromJson(reader)
                    // An empty array is accepted as a valid empty list; only a JSON null lands
                    // here.
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("files", "files", reader).message
                        filesNull = true
                    } else {
                        files = _tmp
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","files":null} ends with message missing and files flagged as null, so
        // two messages are thrown.
        if (!idNull && id == null) {
            errors = errors + EventModel.missingProperty("id", "id", reader).message
        }
        if (!messageNull && message == null) {
            errors = errors + EventModel.missingProperty("message", "message", reader).message
        }
        if (!filesNull && files == null) {
            errors = errors + EventModel.missingProperty("files", "files", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Reached only with an empty errors set, so each !! has a value.
        return WorkerSalaryDisputeRubricsRequest(
            id = id!!,
            message = message!!,
            files = files!!
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WorkerSalaryDisputeRubricsRequest?):
            Unit {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("message")
            stringAdapter.toJson(writer, value_.message)
            writer.name("files")
            filesAdapter.toJson(writer, value_.files)
            writer.endObject()
        }
    }

    /**
     * The 58 is only an initial buffer capacity; the 55-character result fits without growing.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("WorkerSalaryDisputeRubricsRequest")
            append(')')
    }
}
