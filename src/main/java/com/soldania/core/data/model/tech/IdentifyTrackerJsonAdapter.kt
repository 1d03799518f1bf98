/*
 * Converts IdentifyTracker to and from JSON with the keys userId, properties and isSensitive.
 * fromJson reads keys in any order by their index in options and skips unknown ones. It gathers
 * errors for a null or absent properties or isSensitive, while userId may be null or absent
 * without error. Errors are thrown as one JsonDataException after endObject. toJson writes all
 * three keys in declaration order.
 */
package com.soldania.core.data.model.tech

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IdentifyTrackerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdentifyTracker>() {
    /**
     * Positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userId", "properties", "isSensitive")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableAnyAdapter: JsonAdapter<Map<String, *>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.subtypeOf(Any::class.java)
            ),
            emptySet(),
            "properties"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isSensitive"
        )


    override fun fromJson(reader: JsonReader): IdentifyTracker? {
        // Collected error messages, reported together once the object is read
        var errors: Set<String?> = emptySet()
        // flag1 and flag2 mark properties and isSensitive as seen with JSON null, so each gets one
        // unexpectedNull message and not also a missing-key one.
        var flag1 = false
        var flag2 = false

        // Локальные переменные для хранения значений
        var userId: String? = null
        var properties: Map<String, *>? = null
        // Boxed so that null can mean the key never appeared.
        var isSensitive: Boolean? = null

        // Читаем объект
        reader.beginObject()

        while (reader.hasNext()) {
            // Проверяем, какой ключ мы встретили
            when (reader.selectName(options)) {
                0 -> {
                    // No null check: a JSON null or a missing key both leave userId null, and a
                    // repeated key overwrites the earlier value.
                    userId = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    val value = this.nullableAnyAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("properties", "properties", reader).message
                        flag1 = true
                    } else {
                        properties = value
                    }
                }
                2 -> {
                    val value = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("isSensitive", "isSensitive", reader).message
                        flag2 = true
                    } else {
                        isSensitive = value
                    }
                }

                -1 -> {
                    // Unrecognised key: skipping both name and value keeps the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Читаем конец объекта
        reader.endObject()

        // Проверка на наличие обязательных полей
        if (!flag1 && properties == null) {
            // Example: {"userId":"a"} adds missing-key errors for both properties and isSensitive,
            // and the thrown exception joins the two messages with a newline.
            errors = errors + Util.missingProperty("properties", "properties", reader).message
        }
        if (!flag2 && isSensitive == null) {
            errors = errors + Util.missingProperty("isSensitive", "isSensitive", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Возвращаем экземпляр IdentifyTracker
        return IdentifyTracker(userId, properties!!, isSensitive!!)
    }

    override fun toJson(writer: JsonWriter, value: IdentifyTracker?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        // Unless the writer serializes nulls, a null userId leaves the key out of the output.
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("properties")
        nullableAnyAdapter.toJson(writer, value.properties)
        writer.name("isSensitive")
        booleanAdapter.toJson(writer, value.isSensitive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdentifyTracker)"
}
