/*
 * Converts JSON objects to and from WorkerPreferencesFormOutput using Moshi, handing nested values
 * to adapters built once in the constructor. fromJson reads keys in any order, skips unknown ones
 * and stores each value in a local. It records an error for any explicit null in a non-null field,
 * then adds "missing" errors for required keys never seen, and throws them all as one
 * JsonDataException. Only when no error was recorded does it build the form, setting __type,
 * objectId and className afterwards. toJson writes all nine keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerPreferencesFormOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerPreferencesFormOutput>() {

    /**
     * Positions 0 to 8 here are the branch numbers in fromJson's when; reordering this list
     * without the branches would store values in the wrong fields.
     */
    private val options =
        JsonReader.Options.of(
            "name",
            "questions",
            "successBottomSheet",
            "ctaTitle",
            "hasExpired",
            "blocInfo",
            "__type",
            "objectId",
            "className",
        )

    /**
     * Reused for name, ctaTitle, __type, objectId and className, since all are plain strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Built from a parameterized List type so Moshi supplies an adapter that reads each element as
     * a WorkerPreferencesFormQuestionOutput.
     */
    private val questionsAdapter =
        moshi.adapter<List<WorkerPreferencesFormQuestionOutput>>(
            Types.newParameterizedType(List::class.java, WorkerPreferencesFormQuestionOutput::class.java),
            emptySet(),
            "questions",
        )
    private val successBottomSheetAdapter =
        moshi.adapter<DSBottomSheetOutput>(DSBottomSheetOutput::class.java, emptySet(), "successBottomSheet")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasExpired")
    /**
     * blocInfo is the only field that may be null, so its result is stored without any null check.
     */
    private val nullableBlocInfoAdapter = moshi.adapter<DSBlocInfoOutput>(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormOutput {
        var name: String? = null
        var questions: List<WorkerPreferencesFormQuestionOutput>? = null
        var successBottomSheet: DSBottomSheetOutput? = null
        var ctaTitle: String? = null
        var hasExpired: Boolean? = null
        var blocInfo: DSBlocInfoOutput? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        val errorMsgs: MutableSet<String?> = mutableSetOf()

        // Each flag marks a required key that was present but null. Example: {"name":null} sets
        // hasName, so only the unexpected-null message is reported; with {} hasName stays false
        // and name null, so only the missing-property message is.
        var hasName = false
        var hasQuestions = false
        var hasSuccessBottomSheet = false
        var hasCtaTitle = false
        var hasHasExpired = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        errorMsgs += unexpectedNull("name", "name", reader).message
                        hasName = true
                    }
                }
                1 -> {
                    questions = questionsAdapter.fromJson(reader)
                    if (questions == null) {
                        errorMsgs += unexpectedNull("questions", "questions", reader).message
                        hasQuestions = true
                    }
                }
                2 -> {
                    successBottomSheet = successBottomSheetAdapter.fromJson(reader)
                    if (successBottomSheet == null) {
                        errorMsgs += unexpectedNull("successBottomSheet", "successBottomSheet", reader).message
                        hasSuccessBottomSheet = true
                    }
                }
                3 -> {
                    ctaTitle = stringAdapter.fromJson(reader)
                    if (ctaTitle == null) {
                        errorMsgs += unexpectedNull("ctaTitle", "ctaTitle", reader).message
                        hasCtaTitle = true
                    }
                }
                4 -> {
                    hasExpired = booleanAdapter.fromJson(reader)
                    if (hasExpired == null) {
                        errorMsgs += unexpectedNull("hasExpired", "hasExpired", reader).message
                        hasHasExpired = true
                    }
                }
                // A JSON null and an absent key both leave blocInfo null, and neither is an error.
                5 -> blocInfo = nullableBlocInfoAdapter.fromJson(reader)
                // __type, objectId and className may be absent without error, but an explicit null
                // for any of them is rejected.
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errorMsgs += unexpectedNull("__type", "__type", reader).message
                    }
                }
                7 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errorMsgs += unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                8 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errorMsgs += unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    // Unknown keys are skipped, name and whole value, so extra server fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each check below adds a "missing" message only for a required key never seen, keeping it
        // apart from the explicit-null case already recorded.
        if (!hasName && name == null) {
            errorMsgs += missingProperty("name", "name", reader).message
        }

        if (!hasQuestions && questions == null) {
            errorMsgs += missingProperty("questions", "questions", reader).message
        }

        if (!hasSuccessBottomSheet && successBottomSheet == null) {
            errorMsgs += missingProperty("successBottomSheet", "successBottomSheet", reader).message
        }

        if (!hasCtaTitle && ctaTitle == null) {
            errorMsgs += missingProperty("ctaTitle", "ctaTitle", reader).message
        }

        if (!hasHasExpired && hasExpired == null) {
            errorMsgs += missingProperty("hasExpired", "hasExpired", reader).message
        }

        // Throwing here, after every key has been checked, reports all problems at once, one per
        // line.
        if (errorMsgs.isNotEmpty()) {
            throw JsonDataException(errorMsgs.joinToString(separator = "\n"))
        }

        // The !! assertions cannot fail: any null required value added a message and threw above.
        val result = WorkerPreferencesFormOutput(
            name = name!!,
            questions = questions!!,
            successBottomSheet = successBottomSheet!!,
            ctaTitle = ctaTitle!!,
            hasExpired = hasExpired!!,
            blocInfo = blocInfo,
        )

        // Metadata is applied after construction and only when non-null, so absent keys leave the
        // object's existing values.
        return result.apply {
            if (type != null) this.type = type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormOutput?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write nullable forms.
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("questions")
        questionsAdapter.toJson(writer, value.questions)
        writer.name("successBottomSheet")
        successBottomSheetAdapter.toJson(writer, value.successBottomSheet)
        writer.name("ctaTitle")
        stringAdapter.toJson(writer, value.ctaTitle)
        writer.name("hasExpired")
        booleanAdapter.toJson(writer, value.hasExpired)
        // "blocInfo" is always written, with a null block going to the nested adapter as is.
        writer.name("blocInfo")
        nullableBlocInfoAdapter.toJson(writer, value.blocInfo)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerPreferencesFormOutput)"
}
