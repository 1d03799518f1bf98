/*
 * Converts a ReviewApp between JSON and Kotlin with Moshi through six named properties: id, name,
 * endpoint, countryCode, credentials and wafEnabled. Reading walks the object once and sends each
 * known key, by its index in options, to one of three delegate adapters. Every null or missing
 * property is collected as a message before failing, so one exception reports all faults together.
 * Writing emits all six properties in a fixed order from a non-null value, and the adapters are
 * built once in the constructor with no per-call state.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewAppJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewApp>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for "id"
     * through 5 for "wafEnabled", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", 
            "name", 
            "endpoint", 
            "countryCode", 
            "credentials", 
            "wafEnabled"
            )
    /**
     * One String adapter serves id, name, endpoint and countryCode, since none of them carries a
     * qualifier annotation (the empty set).
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val credentialsAdapter: JsonAdapter<ReviewAppCredentials> =
            moshi.adapter(ReviewAppCredentials::class.java, emptySet(), "credentials")
    /**
     * Looked up for the primitive boolean class rather than the boxed one.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "wafEnabled")
    
    /**
     * Fields start as null and are filled as keys arrive, and a key seen twice keeps its last
     * non-null value. _errors is a set, so identical messages collapse into one.
     */
    override fun fromJson(reader: JsonReader): ReviewApp? {
        var id: String? = null
        var name: String? = null
        var endpoint: String? = null
        var countryCode: String? = null
        var credentials: ReviewAppCredentials? = null
        var wafEnabled: Boolean? = null
        var _errors = emptySet<String?>()
        var idNullSeen = false
        var nameNullSeen = false
        var endpointNullSeen = false
        var countryCodeNullSeen = false
        var credentialsNullSeen = false
        var wafEnabledNullSeen = false
        reader.beginObject() 
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = stringAdapter.fromJson(reader)
                    // A JSON null is recorded rather than thrown, and idNullSeen stops the later
                    // missing-property check from adding a second message for the same key;
                    // continue skips the assignment.
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("id", "id", reader).message
                        idNullSeen = true
                        continue
                    }
                    id = _value
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("name", "name", reader).message
                        nameNullSeen = true
                        continue
                    }
                    name = _value
                }
                2 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("endpoint", "endpoint", reader).message
                        endpointNullSeen = true
                        continue
                    }
                    endpoint = _value
                }
                3 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("countryCode", "countryCode", reader).message
                        countryCodeNullSeen = true
                        continue
                    }
                    countryCode = _value
                }
                4 -> {
                    val _value = credentialsAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("credentials", "credentials", reader).message
                        credentialsNullSeen = true
                        continue
                    }
                    credentials = _value
                }
                5 -> {
                    val _value = booleanAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("wafEnabled", "wafEnabled", reader).message
                        wafEnabledNullSeen = true
                        continue
                    }
                    wafEnabled = _value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName above consumes the key and skipValue consumes its whole value,
                    // nested objects or arrays included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject() 
        // Runs after endObject has consumed the closing brace. A key that never appeared gets a
        // missing-property message, while a key that appeared as null already has its own.
        // Example: {"id":null} gives one unexpected-null message for id and five missing-property
        // messages.
        if (!idNullSeen && id == null) {
            _errors = _errors + JsonErrors.missingProperty("id", "id", reader).message
        }
        if (!nameNullSeen && name == null) {
            _errors = _errors + JsonErrors.missingProperty("name", "name", reader).message
        }
        if (!endpointNullSeen && endpoint == null) {
            _errors = _errors + JsonErrors.missingProperty("endpoint", "endpoint", reader).message
        }
        if (!countryCodeNullSeen && countryCode == null) {
            _errors = _errors + JsonErrors.missingProperty("countryCode", "countryCode", reader).message
        }
        if (!credentialsNullSeen && credentials == null) {
            _errors = _errors + JsonErrors.missingProperty("credentials", "credentials", reader).message
        }
        if (!wafEnabledNullSeen && wafEnabled == null) {
            _errors = _errors + JsonErrors.missingProperty("wafEnabled", "wafEnabled", reader).message
        }
        // All messages are joined with newlines into a single JsonDataException, so the caller
        // sees every bad property at once.
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Each !! holds here, because any field still null would have added an unexpected-null or
        // missing-property message and thrown above.
        return ReviewApp(
                id = id!!,
                name = name!!,
                endpoint = endpoint!!,
                countryCode = countryCode!!,
                credentials = credentials!!,
                wafEnabled = wafEnabled!!
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ReviewApp?) {
        // A null value is rejected outright; wrapping this adapter with nullSafe() writes JSON
        // null instead.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six properties are written, each through the same delegate adapter that fromJson
        // uses to read it.
        writer.beginObject() 
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("credentials")
        credentialsAdapter.toJson(writer, value.credentials)
        writer.name("wafEnabled")
        booleanAdapter.toJson(writer, value.wafEnabled)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(${"ReviewApp"})"
}
