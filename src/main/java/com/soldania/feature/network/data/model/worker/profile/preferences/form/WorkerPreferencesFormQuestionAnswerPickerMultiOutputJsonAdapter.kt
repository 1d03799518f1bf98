/*
 * Converts a WorkerPreferencesFormQuestionAnswerPickerMultiOutput to and from a JSON object with
 * Moshi. fromJson reads each key into a local variable by its index in the option table. Every
 * null or missing required value is recorded as a message, and all of them are thrown together in
 * one JsonDataException. Otherwise it picks a constructor call based on which optional keys
 * appeared, then sets the three metadata fields. toJson writes the same seven keys in a fixed
 * order, and only the child adapters are held as fields, so calls share no state.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerPreferencesFormQuestionAnswerPickerMultiOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormQuestionAnswerPickerMultiOutput>() {
    /**
     * Key order here sets the indices matched in fromJson, from 0 for ctaTitle to 6 for className,
     * so adding or moving a key means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ctaTitle", "idPicker", "numberOfAnswers", "workerValues",
        "__type", "objectId", "className")

    /**
     * One non-null String adapter serves ctaTitle, idPicker and the three metadata keys; the
     * trailing name is passed only for Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ctaTitle")

    /**
     * Asks for the boxed Integer type so that a JSON null is read as null instead of failing as a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numberOfAnswers")

    /**
     * Reads workerValues as a list whose elements go through whatever adapter Moshi supplies for
     * the detail type.
     */
    private val listOfNullableWorkerPreferencesFormQuestionAnswerPickerMultiDetailOutputAdapter:
        JsonAdapter<List<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
        WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput::class.java), emptySet(),
        "workerValues")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerPickerMultiOutput {
        var result: WorkerPreferencesFormQuestionAnswerPickerMultiOutput? = null
        // Problems are gathered before anything is thrown, so a caller sees every bad field in one
        // exception; being a set, it keeps identical messages only once.
        var localErrors = emptySet<String?>()
        reader.beginObject()
        var ctaTitle: String? = null
        // Set only when ctaTitle was present but null, so the missing-key check after the loop
        // does not report it a second time.
        var localError1: String? = null
        var idPicker: String? = null
        var localError2: String? = null
        var numberOfAnswers: Int? = null
        // Records whether the key appeared at all, because a JSON null and an absent key both
        // leave numberOfAnswers null but lead to different constructor calls.
        var numberOfAnswersSet = false
        var workerValues: List<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput>? = null
        var workerValuesSet = false
        var localType: String? = null
        var localObjectId: String? = null
        var localClassName: String? = null
        while (reader.hasNext()) {
            // Scratch holder for metadata null messages; it is reset on every key and is not read
            // after the loop.
            var localError3: String? = null
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options; selectName leaves it unread, so both
                    // the name and its whole value must be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ctaTitle = stringAdapter.fromJson(reader)
                    if (ctaTitle == null) {
                        localError1 = Util.unexpectedNull("ctaTitle", "ctaTitle", reader).message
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
                2 -> {
                    // A null here is accepted and still marks the key as set, so the constructor
                    // receives an explicit null rather than its default.
                    numberOfAnswers = nullableIntAdapter.fromJson(reader)
                    numberOfAnswersSet = true
                }
                3 -> {
                    workerValues =
                        listOfNullableWorkerPreferencesFormQuestionAnswerPickerMultiDetailOutputAdapter.fromJson(reader)
                    workerValuesSet = true
                }
                4 -> {
                    // Metadata keys may be absent, but if present they must not be null; a null
                    // only adds a message.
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

        if (ctaTitle == null && localError1 == null) {
            // Reached only when ctaTitle never appeared, e.g. {"idPicker":"p"} adds a
            // missing-property message for ctaTitle and the throw below fires.
            val localError3 = Util.missingProperty("ctaTitle", "ctaTitle", reader).message
            localErrors += localError3
        }
        if (idPicker == null && localError2 == null) {
            val localError3 = Util.missingProperty("idPicker", "idPicker", reader).message
            localErrors += localError3
        }

        // Reaching the else branch means both required strings were read non-null, which the !!
        // operators below rely on.
        if (!localErrors.isEmpty()) {
            throw JsonDataException(localErrors.joinToString("\n"))
        } else {
            // Keys missing from the JSON fall back to the constructor defaults
            result = when {
                // Example: {"ctaTitle":"Go","idPicker":"p","numberOfAnswers":3} sets only
                // numberOfAnswersSet, so the second branch runs and workerValues keeps its
                // default.
                numberOfAnswersSet && workerValuesSet -> WorkerPreferencesFormQuestionAnswerPickerMultiOutput(
                    ctaTitle = ctaTitle!!,
                    idPicker = idPicker!!,
                    numberOfAnswers = numberOfAnswers,
                    workerValues = workerValues)
                numberOfAnswersSet -> WorkerPreferencesFormQuestionAnswerPickerMultiOutput(
                    ctaTitle = ctaTitle!!,
                    idPicker = idPicker!!,
                    numberOfAnswers = numberOfAnswers)
                workerValuesSet -> WorkerPreferencesFormQuestionAnswerPickerMultiOutput(
                    ctaTitle = ctaTitle!!,
                    idPicker = idPicker!!,
                    workerValues = workerValues)
                else -> WorkerPreferencesFormQuestionAnswerPickerMultiOutput(
                    ctaTitle = ctaTitle!!,
                    idPicker = idPicker!!)
            }
            // type, objectId and className are not constructor parameters, so they are assigned
            // afterwards, and only when the JSON supplied them.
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

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormQuestionAnswerPickerMultiOutput?) {
        // A null model is refused rather than written as JSON null; callers needing that wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written every time in option order; null values go out as nulls,
        // which the writer drops unless its serializeNulls setting is on.
        writer.beginObject()
        writer.name("ctaTitle")
        stringAdapter.toJson(writer, value.ctaTitle)

        writer.name("idPicker")
        stringAdapter.toJson(writer, value.idPicker)

        writer.name("numberOfAnswers")
        nullableIntAdapter.toJson(writer, value.numberOfAnswers)

        writer.name("workerValues")
        listOfNullableWorkerPreferencesFormQuestionAnswerPickerMultiDetailOutputAdapter.toJson(writer,
            value.workerValues)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerPickerMultiOutput)"
    }
}
