/*
 * Converts a WorkerPreferencesFormQuestionAnswerPickerOutput to and from a JSON object with Moshi.
 * fromJson walks the keys once and stores each value in a local variable by its index in the
 * option table. It records a message for every required or metadata key that is null or missing,
 * and throws them all together. Otherwise it builds the model in a single constructor call and
 * sets whatever metadata was present. toJson writes the seven keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerPreferencesFormQuestionAnswerPickerOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormQuestionAnswerPickerOutput>() {
    /**
     * Indices follow this order: placeholder 0, idPicker 1, workerValueTitle 2, workerValueId 3,
     * then __type, objectId and className as 4 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placeholder", "idPicker", "workerValueTitle",
        "workerValueId", "__type", "objectId", "className")

    /**
     * Non-null adapter shared by the two required strings and the three metadata keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "placeholder")

    /**
     * Accepts a JSON null, and is used only for the two optional value fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "workerValueTitle")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerPickerOutput {
        var result: WorkerPreferencesFormQuestionAnswerPickerOutput? = null
        // Collects messages rather than throwing at the first bad key; as a set it holds each
        // distinct message once.
        var localErrors = emptySet<String?>()
        reader.beginObject()
        var placeholder: String? = null
        // localError1 and localError2 mark a required key that was present but null, so it is not
        // also reported as missing.
        var localError1: String? = null
        var idPicker: String? = null
        var localError2: String? = null
        var workerValueTitle: String? = null
        var workerValueId: String? = null
        var localType: String? = null
        var localObjectId: String? = null
        var localClassName: String? = null
        while (reader.hasNext()) {
            // Scratch holder for metadata null messages; it is reset for every key and not read
            // after the loop.
            var localError3: String? = null
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: selectName returned -1 without consuming the name, so both the
                    // name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    placeholder = stringAdapter.fromJson(reader)
                    if (placeholder == null) {
                        localError1 = Util.unexpectedNull("placeholder", "placeholder",
                            reader).message
                        localErrors += localError1
                    }
                }
                1 -> {
                    idPicker = stringAdapter.fromJson(reader)
                    if (idPicker == null) {
                        localError2 = Util.unexpectedNull("idPicker", "idPicker", reader).message
                        localErrors += localError2
                    }
                }
                // The optional keys accept null and are not tracked, since a null and an absent
                // key both give the constructor's null default.
                2 -> workerValueTitle = nullableStringAdapter.fromJson(reader)
                3 -> workerValueId = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // A present __type, objectId or className must be a string; null adds an
                    // error, while absence is allowed.
                    localType = stringAdapter.fromJson(reader)
                    if (localType == null) {
                        localError3 = Util.unexpectedNull("__type", "__type", reader).message
                        localErrors += localError3
                    }
                }
                5 -> {
                    localObjectId = stringAdapter.fromJson(reader)
                    if (localObjectId == null) {
                        localError3 = Util.unexpectedNull("objectId", "objectId", reader).message
                        localErrors += localError3
                    }
                }
                6 -> {
                    localClassName = stringAdapter.fromJson(reader)
                    if (localClassName == null) {
                        localError3 = Util.unexpectedNull("className", "className", reader).message
                        localErrors += localError3
                    }
                }
            }
        }
        reader.endObject()
        // Check for missing required properties

        if (placeholder == null && localError1 == null) {
            // Example: {"idPicker":"x"} never sets placeholder, so this adds a missing-property
            // message and the throw below fires.
            val localError3 = Util.missingProperty("placeholder", "placeholder", reader).message
            localErrors += localError3
        }
        if (idPicker == null && localError2 == null) {
            val localError3 = Util.missingProperty("idPicker", "idPicker", reader).message
            localErrors += localError3
        }

        // Messages are joined one per line into a single exception.
        if (!localErrors.isEmpty()) {
            throw JsonDataException(localErrors.joinToString("\n"))
        } else {
            // Both !! operators hold here, because an empty error set means both required keys
            // were read as non-null strings.
            result = WorkerPreferencesFormQuestionAnswerPickerOutput(placeholder = placeholder!!,
                idPicker = idPicker!!,
                workerValueTitle = workerValueTitle,
                workerValueId = workerValueId)
            // Metadata is set after construction and only when supplied, so absent keys leave
            // whatever the object starts with.
            if (localType != null) {
                result.type = localType
            }
            if (localObjectId != null) {
                result.objectId = localObjectId
            }
            if (localClassName != null) {
                result.className = localClassName
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormQuestionAnswerPickerOutput?) {
        // A null model is rejected; wrap the adapter with nullSafe() to write JSON null instead.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in option order; the optional values may be null and then appear as
        // JSON null only if the writer serializes nulls.
        writer.beginObject()
        writer.name("placeholder")
        stringAdapter.toJson(writer, value.placeholder)

        writer.name("idPicker")
        stringAdapter.toJson(writer, value.idPicker)

        writer.name("workerValueTitle")
        nullableStringAdapter.toJson(writer, value.workerValueTitle)

        writer.name("workerValueId")
        nullableStringAdapter.toJson(writer, value.workerValueId)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerPickerOutput)"
    }
}
