/*
 * Converts a worker preference form question between JSON and WorkerPreferencesFormQuestionOutput.
 * fromJson walks the object key by key and matches each name against options by index. It reads
 * each value through a per-type adapter and collects every problem in a set instead of stopping at
 * the first. Required fields are checked once the object ends, and a bit mask of which defaultable
 * keys were seen then picks either the plain constructor or the default-filling one. __type,
 * objectId and className are not constructor arguments and are set on the built object afterwards.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Each child adapter is looked up from the given Moshi once, when this adapter is built, and is
 * reused for every read and write. No per-call state is kept in fields.
 */
class WorkerPreferencesFormQuestionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerPreferencesFormQuestionOutput>() {
        /**
         * The position of each name here is the number selectName returns, so the when branches in
         * fromJson depend on this order. Inserting or moving a name shifts every later branch, and
         * a name not in the list comes back as -1.
         */
        private val options = JsonReader.Options.of("title", "type", "answers", "slider", "address", "input", "file", "picker", "pickerMulti", "parentQuestion", "conditions", "optional", "__type", "objectId", "className")
        /**
         * Shared by title, type, __type, objectId and className. A JSON null read through it comes
         * back as null, and each caller turns that into an error.
         */
        private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
        private val answersAdapter = moshi.adapter<List<WorkerPreferencesFormQuestionAnswerChoiceOutput>?>(Types.newParameterizedType(List::class.java, WorkerPreferencesFormQuestionAnswerChoiceOutput::class.java), emptySet(), "answers")
        private val sliderAdapter = moshi.adapter<WorkerPreferencesFormQuestionAnswerRangeOutput?>(WorkerPreferencesFormQuestionAnswerRangeOutput::class.java, emptySet(), "slider")
        private val addressAdapter = moshi.adapter<WorkerPreferencesFormQuestionAnswerAddressOutput?>(WorkerPreferencesFormQuestionAnswerAddressOutput::class.java, emptySet(), "address")
        private val inputAdapter = moshi.adapter<WorkerPreferencesFormQuestionAnswerInputOutput?>(WorkerPreferencesFormQuestionAnswerInputOutput::class.java, emptySet(), "input")
        private val fileAdapter = moshi.adapter<WorkerPreferencesFormQuestionAnswerFileOutput?>(WorkerPreferencesFormQuestionAnswerFileOutput::class.java, emptySet(), "file")
        private val pickerAdapter = moshi.adapter<WorkerPreferencesFormQuestionAnswerPickerOutput?>(WorkerPreferencesFormQuestionAnswerPickerOutput::class.java, emptySet(), "picker")
        private val pickerMultiAdapter =
            moshi.adapter<WorkerPreferencesFormQuestionAnswerPickerMultiOutput?>(WorkerPreferencesFormQuestionAnswerPickerMultiOutput::class.java, emptySet(), "pickerMulti")
        private val parentQuestionAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "parentQuestion")
        /**
         * Unlike the other optional-field adapters, a null read here is reported as an error, so
         * conditions may be absent but may not be null.
         */
        private val conditionsAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "conditions")
        /**
         * javaObjectType asks for the boxed Boolean, so optional can hold null.
         */
        private val optionalAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "optional")

        override fun toString(): String {
            return "GeneratedJsonAdapter(" + "WorkerPreferencesFormQuestionOutput" + ")"
        }

        override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionOutput {
            // A set gathers every problem so that all of them are thrown together in one
            // JsonDataException, one per line. Identical messages collapse into one.
            var exceptions: Set<String> = emptySet()
            reader.beginObject()
            // Starts with all bits set. Reading the key at option index n (2 to 11) clears bit n,
            // so answers clears 0x4 and optional clears 0x800. Bits 0 and 1, for title and type,
            // are never cleared.
            var mask = -1
            var title: String? = null
            // Set when title was given as null, so the missing-title check after the loop does not
            // report the same field a second time.
            var title_present = false
            var type: String? = null
            var type_present = false
            var answers: List<WorkerPreferencesFormQuestionAnswerChoiceOutput>? = null
            var slider: WorkerPreferencesFormQuestionAnswerRangeOutput? = null
            var address: WorkerPreferencesFormQuestionAnswerAddressOutput? = null
            var input: WorkerPreferencesFormQuestionAnswerInputOutput? = null
            var file: WorkerPreferencesFormQuestionAnswerFileOutput? = null
            var picker: WorkerPreferencesFormQuestionAnswerPickerOutput? = null
            var pickerMulti: WorkerPreferencesFormQuestionAnswerPickerMultiOutput? = null
            var parentQuestion: String? = null
            var conditions: List<String>? = null
            var optional: Boolean? = null
            var objectType: String? = null
            var objectId: String? = null
            var className: String? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("title", "title", reader).message.toString()
                            title_present = true
                        } else {
                            title = value
                        }
                    }
                    1 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("type", "type", reader).message.toString()
                            type_present = true
                        } else {
                            type = value
                        }
                    }
                    // answers may be null. The bit is cleared whether or not the value is null, so
                    // an explicit null is passed to the constructor and not replaced by a default.
                    2 -> {
                        answers = answersAdapter.fromJson(reader)
                        mask = mask and 0x4.inv()
                    }
                    3 -> {
                        slider = sliderAdapter.fromJson(reader)
                        mask = mask and 0x8.inv()
                    }
                    4 -> {
                        address = addressAdapter.fromJson(reader)
                        mask = mask and 0x10.inv()
                    }
                    5 -> {
                        input = inputAdapter.fromJson(reader)
                        mask = mask and 0x20.inv()
                    }
                    6 -> {
                        file = fileAdapter.fromJson(reader)
                        mask = mask and 0x40.inv()
                    }
                    7 -> {
                        picker = pickerAdapter.fromJson(reader)
                        mask = mask and 0x80.inv()
                    }
                    8 -> {
                        pickerMulti = pickerMultiAdapter.fromJson(reader)
                        mask = mask and 0x100.inv()
                    }
                    9 -> {
                        parentQuestion = parentQuestionAdapter.fromJson(reader)
                        mask = mask and 0x200.inv()
                    }
                    10 -> {
                        // A null conditions still clears its bit below, but the recorded error
                        // makes fromJson throw before any object is built.
                        val value = conditionsAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("conditions", "conditions", reader).message.toString()
                        } else {
                            conditions = value
                        }
                        mask = mask and 0x400.inv()
                    }
                    11 -> {
                        optional = optionalAdapter.fromJson(reader)
                        mask = mask and 0x800.inv()
                    }
                    // __type is kept in objectType and is only applied after construction.
                    12 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("__type", "__type", reader).message.toString()
                        } else {
                            objectType = value
                        }
                    }
                    13 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("objectId", "objectId", reader).message.toString()
                        } else {
                            objectId = value
                        }
                    }
                    14 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("className", "className", reader).message.toString()
                        } else {
                            className = value
                        }
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // A required field fails here only if its key never appeared. When the key appeared
            // with a null value, the flag set in the loop skips this check. So {"type":"a"} gives
            // one missing-title error, and {"title":null,"type":"a"} gives one unexpected-null
            // error.
            if (!title_present && title == null) {
                exceptions += EventModel.missingProperty("title", "title", reader).message.toString()
            }
            if (!type_present && type == null) {
                exceptions += EventModel.missingProperty("type", "type", reader).message.toString()
            }
            if (exceptions.isNotEmpty()) {
                throw JsonDataException(exceptions.joinToString(separator = "\n"))
            }
            // -4093 is -1 with bits 0x4 through 0x800 cleared (together 0xFFC, or 4092), which
            // means every key from answers to optional was present, so all arguments are known and
            // the direct constructor is used. conditions!! holds because a null conditions has
            // already made fromJson throw. Otherwise the mask goes to Kotlin's default-arguments
            // constructor, where a set bit marks an argument to replace with its default. That
            // constructor is looked up by reflection on each such call.
            val result = if (mask == -4093) {
                WorkerPreferencesFormQuestionOutput(
                    title = title!!,
                    type = type!!,
                    answers = answers,
                    slider = slider,
                    address = address,
                    input = input,
                    file = file,
                    picker = picker,
                    pickerMulti = pickerMulti,
                    parentQuestion = parentQuestion,
                    conditions = conditions!!,
                    optional = optional
                )
            } else {
                // Fields left out of the JSON take the constructor's default values.
                WorkerPreferencesFormQuestionOutput::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    WorkerPreferencesFormQuestionAnswerRangeOutput::class.java,
                    WorkerPreferencesFormQuestionAnswerAddressOutput::class.java,
                    WorkerPreferencesFormQuestionAnswerInputOutput::class.java,
                    WorkerPreferencesFormQuestionAnswerFileOutput::class.java,
                    WorkerPreferencesFormQuestionAnswerPickerOutput::class.java,
                    WorkerPreferencesFormQuestionAnswerPickerMultiOutput::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).newInstance(
                    title,
                    type,
                    answers,
                    slider,
                    address,
                    input,
                    file,
                    picker,
                    pickerMulti,
                    parentQuestion,
                    conditions,
                    optional,
                    mask,
                    null
                )
            }
            // Only non-null values overwrite these three properties. If a key is missing or null,
            // whatever the constructor gave them stays.
            return result.also {
                if (objectType != null) {
                    it.__type = objectType
                }
                if (objectId != null) {
                    it.objectId = objectId
                }
                if (className != null) {
                    it.className = className
                }
            }
        }

        /**
         * Writes all fifteen names in the same order as options, including __type, objectId and
         * className. For null values, whether an entry appears follows the writer's serializeNulls
         * setting.
         */
        override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormQuestionOutput?) {
            if (value == null) {
                throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("answers")
            answersAdapter.toJson(writer, value.answers)
            writer.name("slider")
            sliderAdapter.toJson(writer, value.slider)
            writer.name("address")
            addressAdapter.toJson(writer, value.address)
            writer.name("input")
            inputAdapter.toJson(writer, value.input)
            writer.name("file")
            fileAdapter.toJson(writer, value.file)
            writer.name("picker")
            pickerAdapter.toJson(writer, value.picker)
            writer.name("pickerMulti")
            pickerMultiAdapter.toJson(writer, value.pickerMulti)
            writer.name("parentQuestion")
            parentQuestionAdapter.toJson(writer, value.parentQuestion)
            writer.name("conditions")
            conditionsAdapter.toJson(writer, value.conditions)
            writer.name("optional")
            optionalAdapter.toJson(writer, value.optional)
            writer.name("__type")
            stringAdapter.toJson(writer, value.__type)
            writer.name("objectId")
            stringAdapter.toJson(writer, value.objectId)
            writer.name("className")
            stringAdapter.toJson(writer, value.className)
            writer.endObject()
        }
    }
