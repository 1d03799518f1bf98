/*
 * Maps WorkerLanguageOutput to and from JSON for Moshi: a required language pointer, a nullable
 * level, a status, and the shared __type, objectId and className keys. fromJson hands each value
 * to a sub-adapter requested from the Moshi instance and collects one message per null that is not
 * allowed. It adds a missing-property message when language never appeared and throws all messages
 * at once after the object is closed. Only when no message was recorded does it build the result,
 * defaulting status and then assigning any shared keys present. toJson writes all six keys in
 * options order.
 */
package com.soldania.feature.network.data.model.cv.language

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

/**
 * JsonAdapter for WorkerLanguageOutput.
 */
class WorkerLanguageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerLanguageOutput>() {

    /**
     * The position of each key gives the index that selectName returns and that the when branches
     * in fromJson match, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language",
        "level",
        "status",
        "__type",
        "objectId",
        "className",
    )

    /**
     * Types.newParameterizedType builds Pointer<LanguageOutput> as a full generic type, so Moshi
     * looks up an adapter for that parameterization rather than for raw Pointer.
     */
    private val languageAdapter: JsonAdapter<Pointer<LanguageOutput>> = moshi.adapter(
        Types.newParameterizedType(
            Pointer::class.java,
            LanguageOutput::class.java,
        ),
        emptySet(),
        "language",
    )

    /**
     * Because level is nullable, both a JSON null and an absent key end as a null level with no
     * error.
     */
    private val levelAdapter: JsonAdapter<LanguageLevelOutput?> = moshi.adapter(
        LanguageLevelOutput::class.java,
        emptySet(),
        "level",
    )

    private val statusAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    override fun fromJson(reader: JsonReader): WorkerLanguageOutput {
        var localLanguage: Pointer<LanguageOutput>? = null
        // Set when "language" was present but null, so it is not also reported as missing
        var localLanguageSet = false
        var localLevel: LanguageLevelOutput? = null
        var localStatus: String? = null
        var localType: String? = null
        var localObjectId: String? = null
        var localClassName: String? = null

        var errors = emptySet<String?>()

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated language key overwrites the earlier value, as it does for every
                    // other key here.
                    val value = languageAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("language", "language", reader).message
                        localLanguageSet = true
                    } else {
                        localLanguage = value
                    }
                }
                1 -> {
                    localLevel = levelAdapter.fromJson(reader)
                }
                2 -> {
                    val value = statusAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("status", "status", reader).message
                    } else {
                        localStatus = value
                    }
                }
                3 -> {
                    val value = statusAdapter.fromJson(reader)
                    if (value != null) localType = value
                    else errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                }
                4 -> {
                    val value = statusAdapter.fromJson(reader)
                    if (value != null) localObjectId = value
                    else errors = errors + Util.unexpectedNull(
                        "objectId", "objectId", reader,
                    ).message
                }
                5 -> {
                    val value = statusAdapter.fromJson(reader)
                    if (value != null) localClassName = value
                    else errors = errors + Util.unexpectedNull(
                        "className", "className", reader,
                    ).message
                }
            }
        }

        reader.endObject()

        // language is the only key whose absence is an error; level and status fall back to null
        // and "NONE" instead.
        if (!localLanguageSet && localLanguage == null) {
            // EventModel is Util under a second import name, so this calls Util.missingProperty.
            errors = errors + EventModel.missingProperty("language", "language", reader).message
        }

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // The non-null assertion holds because a missing language and a null language both added a
        // message, so the exception above was thrown first. Example: {"language":{...}} with no
        // status or level yields status "NONE" and level null.
        return WorkerLanguageOutput(
            language = localLanguage!!,
            level = localLevel,
            status = localStatus ?: "NONE",
        ).apply {
            if (localType != null) type = localType
            if (localObjectId != null) objectId = localObjectId
            if (localClassName != null) className = localClassName
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerLanguageOutput?) {
        if (value == null) {
            // A null WorkerLanguageOutput is refused instead of being written as JSON null.
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("language")
        languageAdapter.toJson(writer, value.language)
        writer.name("level")
        // The nullable level is passed as is, so a null level goes to levelAdapter and the
        // writer's own null handling decides what appears.
        levelAdapter.toJson(writer, value.level)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("__type")
        statusAdapter.toJson(writer, value.type)
        writer.name("objectId")
        statusAdapter.toJson(writer, value.objectId)
        writer.name("className")
        statusAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerLanguageOutput)"
}
