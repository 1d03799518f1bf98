/*
 * Reads and writes LanguageLevelOutput objects as JSON for Moshi, covering level and title plus
 * the shared __type, objectId and className keys. fromJson walks the object once and matches each
 * key against options by index. It keeps non-null values in locals and records a message for each
 * null it meets. After the object is closed it either throws one JsonDataException listing all
 * messages or builds the result, passing only the fields that were present and assigning the three
 * shared keys afterwards. toJson emits all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.language

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

/**
 * JsonAdapter for LanguageLevelOutput.
 */
class LanguageLevelOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanguageLevelOutput>() {

    /**
     * Key order here fixes the indexes that selectName returns and that the when branches in
     * fromJson test, so reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "level",
        "title",
        "__type",
        "objectId",
        "className",
    )

    private val levelAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "level",
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): LanguageLevelOutput {
        var localLevel: Int? = null
        var localTitle: String? = null
        var localType: String? = null
        var localObjectId: String? = null
        var localClassName: String? = null

        // This is a set, so an identical message produced twice, such as a repeated null key at
        // the same path, is reported once.
        var errors = emptySet<String?>()

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = levelAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("level", "level", reader).message
                    } else {
                        localLevel = value
                    }
                }
                1 -> {
                    val value = titleAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("title", "title", reader).message
                    } else {
                        localTitle = value
                    }
                }
                2 -> {
                    // The String adapter obtained for title also reads the three shared keys,
                    // since all of them are strings.
                    val value = titleAdapter.fromJson(reader)
                    if (value != null) localType = value
                    else errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                }
                3 -> {
                    val value = titleAdapter.fromJson(reader)
                    if (value != null) localObjectId = value
                    else errors = errors + Util.unexpectedNull(
                        "objectId", "objectId", reader,
                    ).message
                }
                4 -> {
                    val value = titleAdapter.fromJson(reader)
                    if (value != null) localClassName = value
                    else errors = errors + Util.unexpectedNull(
                        "className", "className", reader,
                    ).message
                }
            }
        }

        reader.endObject()

        // The exception is thrown only after endObject, so every null field in the object is named
        // in one exception, one message per line.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Properties absent from the JSON keep the constructor defaults
        val result = when {
            // Example: {"title":"B1"} leaves localLevel null, so the third branch builds
            // LanguageLevelOutput(title = "B1") and level keeps its constructor value.
            localLevel != null && localTitle != null -> LanguageLevelOutput(level = localLevel, title = localTitle)
            localLevel != null -> LanguageLevelOutput(level = localLevel)
            localTitle != null -> LanguageLevelOutput(title = localTitle)
            else -> LanguageLevelOutput()
        }

        // Shared keys are assigned only when present, so an absent key leaves whatever value the
        // new object already holds.
        return result.apply {
            if (localType != null) type = localType
            if (localObjectId != null) objectId = localObjectId
            if (localClassName != null) className = localClassName
        }
    }

    override fun toJson(writer: JsonWriter, value: LanguageLevelOutput?) {
        if (value == null) {
            // Null input is refused with an exception instead of being written as JSON null.
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("__type")
        titleAdapter.toJson(writer, value.type)
        writer.name("objectId")
        titleAdapter.toJson(writer, value.objectId)
        writer.name("className")
        titleAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LanguageLevelOutput)"
}
