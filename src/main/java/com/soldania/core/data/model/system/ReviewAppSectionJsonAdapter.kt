/*
 * Reads and writes a ReviewAppSection as a JSON object holding a title string and a content array
 * of ReviewApp entries. Each array element goes to the ReviewApp adapter that Moshi supplies, so a
 * fault inside any entry propagates out of fromJson. Null or absent properties are collected and
 * reported together in one JsonDataException after the closing brace.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReviewAppSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewAppSection>() {
    /**
     * The order fixes the when indices: 0 is title, 1 is content, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title", 
            "content"
            )
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val contentAdapter: JsonAdapter<List<ReviewApp>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ReviewApp::class.java), emptySet(), "content")
    
    override fun fromJson(reader: JsonReader): ReviewAppSection? {
        var title: String? = null
        var content: List<ReviewApp>? = null
        var _errors = emptySet<String?>()
        var titleNullSeen = false
        var contentNullSeen = false
        reader.beginObject() 
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = titleAdapter.fromJson(reader)
                    // A null title is noted, and titleNullSeen keeps the missing-property check
                    // quiet for it; continue leaves title null, so the final throw is certain.
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("title", "title", reader).message
                        titleNullSeen = true
                        continue
                    }
                    title = _value
                }
                1 -> {
                    val _value = contentAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("content", "content", reader).message
                        contentNullSeen = true
                        continue
                    }
                    content = _value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its full value, even a nested structure, are consumed so
                    // the next hasNext call starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject() 
        // Example: {"title":"A"} gives no title message but one missing-property message for
        // content, so the method throws.
        if (!titleNullSeen && title == null) {
            _errors = _errors + JsonErrors.missingProperty("title", "title", reader).message
        }
        if (!contentNullSeen && content == null) {
            _errors = _errors + JsonErrors.missingProperty("content", "content", reader).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Reached only with both fields set, so neither !! can fail.
        return ReviewAppSection(
                title = title!!,
                content = content!!
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ReviewAppSection?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both properties are always written, with content as an array through the same list
        // adapter that reads it.
        writer.beginObject() 
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(${"ReviewAppSection"})"
}
