/*
 * Converts between JSON objects and ReviewAppEndpointOutput with Moshi. country and endpoint have
 * no constructor default, so fromJson reports them as missing when absent, while objectId is
 * optional and tracked by one mask bit. Two flags stop a key that was present with a null value
 * from being reported a second time as missing. All errors are joined into one JsonDataException.
 * __type and className are assigned after construction, and toJson writes all five keys in order.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

/**
 * JsonAdapter pour [ReviewAppEndpointOutput].
 */
internal class ReviewAppEndpointOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewAppEndpointOutput>() {
    /**
     * Indices returned by selectName follow this order; objectId comes first because it is a
     * constructor parameter of this model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectId",
        "country",
        "endpoint",
        "__type",
        "className",
    )
    /**
     * Shared by all five keys for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

    override fun fromJson(reader: JsonReader): ReviewAppEndpointOutput {
        var errors = emptySet<String?>()

        reader.beginObject()

        // Les valeurs par défaut sont nulles
        var objectId: String? = null
        var country: String? = null
        var endpoint: String? = null
        var type: String? = null
        var className: String? = null

        // Un bit effacé par paramètre optionnel du constructeur présent dans le JSON
        var mask = -1

        // Clé présente mais nulle : déjà signalée, elle n'est pas déclarée absente
        var countryNull = false
        var endpointNull = false

        // Recherche la prochaine clé de constructeur dans le bloc de l'objet.
        while (reader.hasNext()) {
            // A result of -1 marks a key outside options.
            when (reader.selectName(options)) {
                // Clés inconnues : ignorées.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                    // Only objectId touches the mask, because country and endpoint are required
                    // and are checked through their null flags instead.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("country", "country", reader).message
                        // Marks the key as seen, so the missing-property check below adds no
                        // second message for it.
                        countryNull = true
                    } else {
                        country = value
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("endpoint", "endpoint", reader).message
                        // Same role as countryNull, for endpoint.
                        endpointNull = true
                    } else {
                        endpoint = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                4 -> {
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
        // Paramètres obligatoires absents du JSON
        if (!countryNull && country == null) {
            // Example: {"country":null} yields an unexpected-null message for country and a
            // missing-property message for endpoint, and both are thrown together.
            errors = errors + JsonErrors.missingProperty("country", "country", reader).message
        }
        if (!endpointNull && endpoint == null) {
            errors = errors + JsonErrors.missingProperty("endpoint", "endpoint", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // Un objectId absent prend la valeur par défaut du constructeur
        return if (mask == -2) {
            // mask -2 means objectId was read, so it is passed in; otherwise the constructor
            // default applies. country and endpoint are non-null here because any null or absent
            // value would have thrown above.
            ReviewAppEndpointOutput(
                objectId = objectId as String,
                country = country as String,
                endpoint = endpoint as String,
            )
        } else {
            ReviewAppEndpointOutput(
                country = country as String,
                endpoint = endpoint as String,
            )
        }.also { model ->
            type?.let { model.type = it }
            // objectId is not reassigned here because it already went through the constructor.
            className?.let { model.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: ReviewAppEndpointOutput?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time, objectId included even when it holds its default.
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReviewAppEndpointOutput)"
    }
}
