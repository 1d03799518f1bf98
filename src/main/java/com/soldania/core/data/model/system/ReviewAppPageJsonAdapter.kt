/*
 * Reads and writes a ReviewAppPage as a JSON object with two required arrays, blocs and sections,
 * and hands each array to a Moshi list adapter. fromJson gathers every null or absent property
 * into a set of messages and throws them together after the object closes. toJson writes both
 * arrays in a fixed order, taking the sections field directly rather than the page's own List
 * view.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.data.model.ds.DSBlocInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReviewAppPageJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewAppPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "blocs", 
            "sections"
            )
    /**
     * Builds the List<DSBlocInfo> type at runtime so Moshi can find an adapter for that element
     * type; the same pattern serves sections below.
     */
    private val blocsAdapter: JsonAdapter<List<DSBlocInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            DSBlocInfo::class.java), emptySet(), "blocs")
    private val sectionsAdapter: JsonAdapter<List<ReviewAppSection>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ReviewAppSection::class.java), emptySet(), "sections")
    
    override fun fromJson(reader: JsonReader): ReviewAppPage? {
        var blocs: List<DSBlocInfo>? = null
        var sections: List<ReviewAppSection>? = null
        var _errors = emptySet<String?>()
        var blocsNullSeen = false
        var sectionsNullSeen = false
        reader.beginObject() 
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = blocsAdapter.fromJson(reader)
                    // A null array is recorded and marks blocsNullSeen, so no missing-property
                    // message follows, and the assignment is skipped; an empty array is accepted
                    // as is.
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("blocs", "blocs", reader).message
                        blocsNullSeen = true
                        continue
                    }
                    blocs = _value
                }
                1 -> {
                    val _value = sectionsAdapter.fromJson(reader)
                    if (_value == null) {
                        _errors = _errors + JsonErrors.unexpectedNull("sections", "sections", reader).message
                        sectionsNullSeen = true
                        continue
                    }
                    sections = _value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject() 
        // Example: {"blocs":[]} ends with blocs set and sections absent, which gives one
        // missing-property message for sections and then the exception.
        if (!blocsNullSeen && blocs == null) {
            _errors = _errors + JsonErrors.missingProperty("blocs", "blocs", reader).message
        }
        if (!sectionsNullSeen && sections == null) {
            _errors = _errors + JsonErrors.missingProperty("sections", "sections", reader).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // Both !! are safe here, because any field still null would have produced a message and
        // the throw above.
        return ReviewAppPage(
                blocs = blocs!!,
                sections = sections!!
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ReviewAppPage?) {
        // Null input is rejected; callers that need JSON null wrap the adapter with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject() 
        writer.name("blocs")
        blocsAdapter.toJson(writer, value.blocs)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(${"ReviewAppPage"})"
}
