/*
 * Converts LanguageOutput to and from JSON for Moshi: title, an optional flag file, and the shared
 * __type, objectId and className keys. fromJson scans the object once, keeping the last non-null
 * value for each key and recording a message for each null that is not allowed. Once the object is
 * closed it throws those messages together or constructs the result, then assigns the shared keys
 * that were present. toJson writes all five keys in options order.
 */
package com.soldania.feature.network.data.model.cv.language

import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

/**
 * JsonAdapter for LanguageOutput.
 */
class LanguageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanguageOutput>() {

    /**
     * The indexes 0 to 4 that selectName returns map to the when branches in fromJson in exactly
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "flag",
        "__type",
        "objectId",
        "className",
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * The adapter is declared nullable, so a JSON null flag is accepted rather than treated as an
     * error.
     */
    private val flagAdapter: JsonAdapter<IziCoreNetworkFile?> = moshi.adapter(
        IziCoreNetworkFile::class.java,
        emptySet(),
        "flag",
    )

    override fun fromJson(reader: JsonReader): LanguageOutput {
        var localTitle: String? = null
        var localFlag: IziCoreNetworkFile? = null
        // This records that the flag key appeared, separately from its value, because a present
        // flag may still be null.
        var flagSet = false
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
                    val value = titleAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("title", "title", reader).message
                    } else {
                        localTitle = value
                    }
                }
                1 -> {
                    // There is no null check here: {"flag":null} leaves localFlag null and flagSet
                    // true, and adds no error.
                    localFlag = flagAdapter.fromJson(reader)
                    flagSet = true
                }
                2 -> {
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

        // This point is reached after the whole object is consumed, so one exception lists every
        // field that was null.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // An absent title becomes "", and a title given as JSON null has already failed above.
        // Example: {"flag":null} with no title yields title "" and flag null.
        return LanguageOutput(
            title = localTitle ?: "",
            flag = if (flagSet) localFlag else null,
        ).apply {
            if (localType != null) type = localType
            if (localObjectId != null) objectId = localObjectId
            if (localClassName != null) className = localClassName
        }
    }

    override fun toJson(writer: JsonWriter, value: LanguageOutput?) {
        if (value == null) {
            // A null LanguageOutput is rejected instead of being written.
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("flag")
        flagAdapter.toJson(writer, value.flag)
        writer.name("__type")
        titleAdapter.toJson(writer, value.type)
        writer.name("objectId")
        titleAdapter.toJson(writer, value.objectId)
        writer.name("className")
        titleAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LanguageOutput)"
}
