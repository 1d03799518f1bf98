/*
 * Reads and writes WorkerRouterAfterOnboardingOutput as a JSON object with Moshi. fromJson walks
 * the object key by key and matches each name against a fixed options table. It collects every
 * problem into an error set instead of failing on the first one, and it builds the object only
 * after the whole object has been consumed. The constructor takes only target; __type, objectId
 * and className are assigned afterwards, and only when they arrived non-null. toJson writes the
 * same four keys back in a fixed order through one shared String adapter.
 */
package com.soldania.feature.network.data.model.worker

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerRouterAfterOnboardingOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerRouterAfterOnboardingOutput>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "__type", "objectId", 
        "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "target")

    override fun fromJson(reader: JsonReader): WorkerRouterAfterOnboardingOutput {
        // This is a set, so identical messages are kept once. At the end, all messages are joined
        // with newlines so that a single exception lists every bad field.
        var errors: Set<String?> = setOf()
        var target: String? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var targetSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("target", "target", reader).message
                        // Marking target as seen keeps the later missing-property check from
                        // adding a second message, so {"target": null} yields only the
                        // unexpected-null error.
                        targetSet = true
                    } else {
                        target = fromJson
                    }
                }
                1 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = fromJson
                    }
                }
                2 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = fromJson
                    }
                }
                3 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("className", "className", reader).message
                    } else {
                        className = fromJson
                    }
                }
                -1 -> {
                    // Keys not in options return -1, and both the name and the value must be
                    // skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only target is required here; an absent __type, objectId or className just leaves that
        // property as the constructor set it.
        if (!targetSet && target == null) {
            errors = errors + missingProperty("target", "target", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }
        // The !! cannot fail, because a missing or null target has already added to errors and
        // thrown above.
        val result = WorkerRouterAfterOnboardingOutput(
            target = target!!
        )
        __type?.let {
            result.type = it
        }
        objectId?.let {
            result.objectId = it
        }
        className?.let {
            result.className = it
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WorkerRouterAfterOnboardingOutput?) {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("WorkerRouterAfterOnboardingOutput").append(')')
        }
}
