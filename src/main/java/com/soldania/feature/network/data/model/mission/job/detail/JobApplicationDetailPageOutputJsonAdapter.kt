/*
 * Reads and writes a job application detail page as a JSON object with a required title, an
 * optional sections list and three optional string keys "__type", "objectId" and "className".
 * fromJson walks the object once and matches each name against the options table by index. It
 * collects every null or missing-field message into one set and throws them together only after
 * the object is fully consumed. The three extra keys are not constructor arguments, so they are
 * assigned to the built object afterwards. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class JobApplicationDetailPageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobApplicationDetailPageOutput>() {
    /**
     * The order of these names fixes the index that selectName returns, so the when branches in
     * fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sections", "__type",
        "objectId", "className")

    /**
     * This non-null string adapter is reused for title and for the three extra keys; the name
     * argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val listOfJobApplicationDetailSectionOutputAdapter: JsonAdapter<List<JobApplicationDetailSectionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            JobApplicationDetailSectionOutput::class.java), emptySet(), "sections")

    public override fun fromJson(reader: JsonReader): JobApplicationDetailPageOutput {
        var title: String? = null
        var sections: List<JobApplicationDetailSectionOutput>? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Because this is a Set, two identical messages are reported once; all entries are joined
        // into one exception after endObject.
        var error: Set<String?> = emptySet()
        // Set once "title" was present but null, so it is not reported as missing too.
        var titleWasNull: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys are allowed: a later non-null value replaces an earlier one, while any
            // null occurrence still records an error.
            when (reader.selectName(options)) {
                0 -> {
                  val result = stringAdapter.fromJson(reader)
                  if (result != null) title = result
                  else {
                      error += EventModel.unexpectedNull("title", "title", reader).message
                      titleWasNull = true
                  }
                }
                1 -> {
                    val result = listOfJobApplicationDetailSectionOutputAdapter.fromJson(reader)
                    if (result != null) sections = result
                    else error += EventModel.unexpectedNull("sections", "sections", reader).message
                }
                2 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) _type = result
                    else error += EventModel.unexpectedNull("__type", "__type", reader).message
                }
                3 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) objectId = result
                    else error += EventModel.unexpectedNull("objectId", "objectId", reader).message
                }
                4 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result != null) className = result
                    else error += EventModel.unexpectedNull("className", "className", reader).message
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} yields only the missing-title message, while {"title": null} yields only the
        // unexpected-null message, because titleWasNull suppresses this check.
        if (!titleWasNull && title == null) error += EventModel.missingProperty("title", "title",
            reader).message
        // Reaching the lines below means no error was recorded, so title is non-null and the !!
        // cannot fail.
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))

        val output = if (sections != null) {
            JobApplicationDetailPageOutput(
                title = title!!,
                sections = sections,
            )
        } else {
            // "sections" was absent: the constructor's default applies.
            JobApplicationDetailPageOutput(
                title = title!!,
            )
        }
        // The three extra keys are assigned only when they were read, so absent keys leave
        // whatever values the new object starts with.
        return output.also {
            if (_type != null) it.type = _type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    public override fun toJson(writer: JsonWriter, value_: JobApplicationDetailPageOutput?):
            Unit {
        // Null values are rejected here rather than written as JSON null.
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sections")
        listOfJobApplicationDetailSectionOutputAdapter.toJson(writer, value_.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }

    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("EvsaViaDetailPageOutput").append(')')
    }
}
