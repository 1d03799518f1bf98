/*
 * Converts WorkerHelpCenterAnswerOutput to and from JSON with Moshi, covering title, target and
 * the metadata keys __type, objectId and className. fromJson reads the object once into nullable
 * locals and records unexpected nulls and a missing target as messages. It throws them together as
 * one JsonDataException, and otherwise builds the answer, choosing the constructor call by whether
 * title appeared. toJson emits the five keys in a fixed order using the String and
 * LinkActionOutput adapters fetched from Moshi at creation.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.internal.Util as JsonErrors

import com.soldania.feature.network.data.model.LinkActionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class WorkerHelpCenterAnswerOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterAnswerOutput>() {
    /**
     * The index of each name here is what selectName returns, and it matches when branches 0 to 4
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "target",
        "__type",
        "objectId",
        "className",
    )
    /**
     * Shared by title and the three metadata strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    /**
     * Conversion of target is delegated to Moshi's adapter for LinkActionOutput.
     */
    private val targetAdapter: JsonAdapter<LinkActionOutput> = moshi.adapter(
        LinkActionOutput::class.java,
        emptySet(),
        "target"
    )

    override fun fromJson(reader: JsonReader): WorkerHelpCenterAnswerOutput? {
        // A set of messages lets several bad keys be reported in one exception without repeating
        // identical text.
        val errors = mutableSetOf<String?>()
        reader.beginObject()

        var `value$title`: String? = null
        var `value$target`: LinkActionOutput? = null
        var `value$__type`: String? = null
        var `value$objectId`: String? = null
        var `value$className`: String? = null
        var `title$isSet` = false
        var `target$isSet` = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _title = stringAdapter.fromJson(reader)

                    if (_title == null) {
                        errors += JsonErrors.unexpectedNull(
                            "title",
                            "title",
                            reader
                        ).message
                    } else `value$title` = _title
                    // Set even for a null title; the recorded error causes a throw before the flag
                    // is used to pick a constructor.
                    `title$isSet` = true
                }

                1 -> {
                    val _target = targetAdapter.fromJson(reader)

                    if (_target == null) {
                        errors += JsonErrors.unexpectedNull(
                            "target",
                            "target",
                            reader
                        ).message
                        // Flagging a null target as set stops the missing-property check from
                        // adding a second message, so {"target":null} reports only the null.
                        `target$isSet` = true
                    } else `value$target` = _target
                }

                2 -> {
                    val _type = stringAdapter.fromJson(reader)

                    if (_type == null) {
                        errors += JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else `value$__type` = _type
                }

                3 -> {
                    val _objectId = stringAdapter.fromJson(reader)

                    if (_objectId == null) {
                        errors += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else `value$objectId` = _objectId
                }

                4 -> {
                    val _className = stringAdapter.fromJson(reader)

                    if (_className == null) {
                        errors += JsonErrors.unexpectedNull("className", "className", reader).message
                    } else `value$className` = _className
                }
            }
        }
        reader.endObject()

        // Reached only when target never appeared; {"title":"Q"} therefore fails with a missing
        // target.
        if (`value$target` == null && !`target$isSet`) {
            errors += JsonErrors.missingProperty(
                "target",
                "target",
                reader
            ).message
        }
        // Throwing here guarantees that the !! casts below see non-null values.
        if (!errors.isEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // Without a title in the JSON the constructor's default is used
        val result = if (`title$isSet`) {
            WorkerHelpCenterAnswerOutput(
                title = `value$title`!!,
                target = `value$target`!!
            )
        } else {
            WorkerHelpCenterAnswerOutput(
                target = `value$target`!!
            )
        }
        // Metadata goes onto the built object only when its key was read, so absent keys keep the
        // object's starting values.
        if (`value$__type` != null) result.type = `value$__type`
        if (`value$objectId` != null) result.objectId = `value$objectId`
        if (`value$className` != null) result.className = `value$className`
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: WorkerHelpCenterAnswerOutput?,
    ) {
        // A null answer is rejected; callers who need JSON null must wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("target")
        targetAdapter.toJson(writer, value.target)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterAnswerOutput)"
}
