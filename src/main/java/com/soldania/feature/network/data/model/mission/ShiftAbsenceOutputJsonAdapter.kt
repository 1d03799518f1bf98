/*
 * Converts between JSON objects and ShiftAbsenceOutput with Moshi, with one String adapter
 * covering every key. fromJson walks the object, skips unknown keys, collects unexpected nulls
 * into a set and throws them as one JsonDataException after the closing brace. A single mask bit
 * marks whether companyName was present, choosing between passing it to the constructor and using
 * its default. __type, objectId and className are set on the model afterwards, and toJson always
 * writes the four keys in the same order.
 */
package com.soldania.feature.network.data.model.mission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

/**
 * JsonAdapter pour [ShiftAbsenceOutput].
 */
class ShiftAbsenceOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShiftAbsenceOutput>() {
    /**
     * Branch numbers in fromJson are positions in this list, so the two must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "companyName",
        "__type",
        "objectId",
        "className",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "companyName")

    override fun fromJson(reader: JsonReader): ShiftAbsenceOutput {
        // Error messages are collected while reading and checked only once the object is closed.
        var errors = emptySet<String?>()

        reader.beginObject()

        // Les valeurs par défaut sont nulles
        var companyName: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Un bit effacé par paramètre du constructeur présent dans le JSON
        var mask = -1

        // Recherche la prochaine clé de constructeur dans le bloc de l'objet.
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options.
            when (reader.selectName(options)) {
                // Clés inconnues : ignorées.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("companyName", "companyName", reader).message
                    } else {
                        companyName = value
                    }
                    // companyName alone changes mask from -1 to -2; a null value still clears the
                    // bit but is caught by the error check before construction.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
            }
        }

        reader.endObject()
        // Example: {"companyName":"X","objectId":"o1"} gives mask -2, so the constructor receives
        // "X" and objectId is assigned in the also block; without companyName, mask stays -1 and
        // the default empty string is used.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }
        // Un paramètre absent prend la valeur par défaut du constructeur
        return if (mask == -2) {
            ShiftAbsenceOutput(
                companyName = companyName as String,
            )
        } else {
            ShiftAbsenceOutput()
        }.also { model ->
            type?.let { model.type = it }
            objectId?.let { model.objectId = it }
            className?.let { model.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: ShiftAbsenceOutput?) {
        // A null model throws; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whether or not it was present when the object was read.
        writer.beginObject()
        writer.name("companyName")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShiftAbsenceOutput)"
    }
}
