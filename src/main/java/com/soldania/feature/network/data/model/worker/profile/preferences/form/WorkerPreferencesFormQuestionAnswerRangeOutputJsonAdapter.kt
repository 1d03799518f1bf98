/*
 * Reads and writes the JSON for a range answer. fromJson walks the object's keys once, matches
 * each one to a slot in options and keeps the value in a local. It collects every null-value and
 * missing-field error and throws them together in one JsonDataException before building anything.
 * A bit mask records which optional constructor parameters actually arrived, and that choice picks
 * either the plain constructor or the Kotlin default-arguments constructor. __type, objectId and
 * className are assigned onto the built object afterwards, and toJson writes the same eleven keys
 * in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException
import kotlin.jvm.internal.DefaultConstructorMarker

class WorkerPreferencesFormQuestionAnswerRangeOutputJsonAdapter(moshi : Moshi) : JsonAdapter<WorkerPreferencesFormQuestionAnswerRangeOutput>() {

    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches 0 to 10 below must stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title","min", "max","step", "workerValue", "defaultValue", "minTitle", "maxTitle", "__type", "objectId", "className")

    /**
     * Shared by title, __type, objectId and className; a JSON null comes back as null, and each
     * caller turns that into an error.
     */
    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "min")

    /**
     * Uses the boxed Int type, so a JSON null for workerValue is accepted as null instead of being
     * rejected.
     */
    private val nullableIntAdapter : JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "workerValue")

    /**
     * Used for both minTitle and maxTitle, and both of them accept null.
     */
    private val minTitleAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minTitle")

    override fun fromJson(reader: JsonReader): WorkerPreferencesFormQuestionAnswerRangeOutput {
        // Kept as a Set, so an identical message added twice is reported only once.
        var errors: Set<String?> = emptySet()
        var title: String? = null
        var min: Int? = null
        var max: Int? = null
        var step: Int? = null
        var workerValue: Int? = null
        var defaultValue: Int? = null
        var minTitle: String? = null
        var maxTitle: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Starts with every bit set. Bits 4, 6 and 7 match the positions of workerValue, minTitle
        // and maxTitle among the constructor parameters and are cleared when those keys appear. A
        // bit left set tells the default-arguments constructor to use that parameter's default.
        var mask: Int = -1
        // Set when a required key arrived with a null value, so the missing-property check after
        // the loop does not add a second error for the same field.
        var unsetTitle = false
        var unsetMin = false
        var unsetMax = false
        var unsetStep = false
        var unsetDefaultValue = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) {
                        title = result
                    } else {
                        unsetTitle = true
                        errors = errors + Util.unexpectedNull("title", "title", reader).message
                    }
                }
                1 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result != null) {
                        min = result
                    } else {
                        unsetMin = true
                        errors = errors + Util.unexpectedNull("min", "min", reader).message
                    }
                }
                2 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result != null) {
                        max = result
                    } else {
                        unsetMax = true
                        errors = errors + Util.unexpectedNull("max", "max", reader).message
                    }
                }
                3 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result != null) {
                        step = result
                    } else {
                        unsetStep = true
                        errors = errors + Util.unexpectedNull("step", "step", reader).message
                    }
                }
                4 -> {
                    workerValue = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit JSON null
                    // replaces the constructor default.
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result != null) {
                        defaultValue = result
                    } else {
                        unsetDefaultValue = true
                        errors = errors + Util.unexpectedNull("defaultValue", "defaultValue", reader).message
                    }
                }
                6 -> {
                    minTitle = minTitleAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    maxTitle = minTitleAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) {
                        type = result
                    } else {
                        // __type, objectId and className have no unset flag and no missing check;
                        // when absent or null they are simply never assigned after construction.
                        errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                    }
                }
                9 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) {
                        objectId = result
                    } else {
                        errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                10 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) {
                        className = result
                    } else {
                        errors = errors + Util.unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    // On a miss selectName leaves the name unconsumed, so an unknown key is
                    // skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys can only be detected once the whole object has been read, which is
        // why every problem ends up in a single exception.
        if (!unsetTitle && title == null) {
            errors = errors + Util.missingProperty("title", "title", reader).message
        }
        if (!unsetMin && min == null) {
            errors = errors + Util.missingProperty("min", "min", reader).message
        }
        if (!unsetMax && max == null) {
            errors = errors + Util.missingProperty("max", "max", reader).message
        }
        if (!unsetStep && step == null) {
            errors = errors + Util.missingProperty("step", "step", reader).message
        }
        if (!unsetDefaultValue && defaultValue == null) {
            errors = errors + Util.missingProperty("defaultValue", "defaultValue", reader).message
        }
        // Throwing here, before construction, keeps the !! operators below from ever meeting a
        // null.
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // -209: workerValue, minTitle and maxTitle were all present; otherwise the
        // default-arguments constructor fills in the absent ones.
        val result = if (mask == -209) {
            // Worked value: -1 with 0x10, 0x40 and 0x80 cleared is -1 - 16 - 64 - 128 = -209.
            WorkerPreferencesFormQuestionAnswerRangeOutput(
                title!!,
                min!!,
                max!!,
                step!!,
                workerValue,
                defaultValue!!,
                minTitle,
                maxTitle
            )
        } else {
            // Example: if only maxTitle is absent, mask is -1 - 16 - 64 = -81 and bit 7 stays set,
            // so this call passes the mask and a null marker and the constructor fills in
            // maxTitle's default. The parameter type list must match that constructor exactly: the
            // eight fields, then the Int mask and the DefaultConstructorMarker.
            WorkerPreferencesFormQuestionAnswerRangeOutput::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(
                title,
                min!!,
                max!!,
                step!!,
                workerValue,
                defaultValue!!,
                minTitle,
                maxTitle,
                mask,
                null
            )
        }
        // Values are assigned only when non-null, so a missing key leaves whatever value the
        // object was constructed with.
        return result.apply {
            if (type != null) this.__type = type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormQuestionAnswerRangeOutput?) {
        // A null value is refused here and not written as JSON null.
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Keys are written in the same order as options; workerValue, minTitle and maxTitle go
        // through the nullable adapters, so their nulls are passed to the writer as nulls.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("step")
        intAdapter.toJson(writer, value.step)
        writer.name("workerValue")
        nullableIntAdapter.toJson(writer, value.workerValue)
        writer.name("defaultValue")
        intAdapter.toJson(writer, value.defaultValue)
        writer.name("minTitle")
        minTitleAdapter.toJson(writer, value.minTitle)
        writer.name("maxTitle")
        minTitleAdapter.toJson(writer, value.maxTitle)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerPreferencesFormQuestionAnswerRangeOutput)"
    }
}
