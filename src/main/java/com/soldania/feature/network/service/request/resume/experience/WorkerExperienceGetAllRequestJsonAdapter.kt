/*
 * Converts WorkerExperienceGetAllRequest to and from a JSON object whose only known key,
 * "consent", is optional and may be null. Reading records whether the key appeared at all. That
 * choice decides between passing the value read and falling back to the constructor default.
 * Unknown keys are skipped. Writing always names "consent" and passes its value to the nested
 * Boolean adapter.
 */
package com.soldania.feature.network.service.request.resume.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerExperienceGetAllRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceGetAllRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consent")

    /**
     * javaObjectType selects the boxed Boolean, whose adapter reads and writes JSON null instead
     * of failing.
     */
    private val consentAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "consent")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceGetAllRequest"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceGetAllRequest {
        var consent: Boolean? = null
        var errors = emptySet<String?>()
        // -1 while "consent" is absent, -2 once it has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is kept as null. If the key repeats, the last value wins.
                    consent = consentAdapter.fromJson(reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if(errors.isNotEmpty())
             throw JsonDataException(errors.joinToString("\n"))

        // {"consent":true} sets mask to -2 and builds the object with true. {} leaves mask at -1
        // and uses the default constructor, so consent is null.
        if (mask == -2) {
            return WorkerExperienceGetAllRequest(
                consent = consent
            )
        }
        return WorkerExperienceGetAllRequest()
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceGetAllRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent")
        // With Moshi's default writer settings a null consent drops the "consent" key instead of
        // writing null.
        consentAdapter.toJson(writer, value.consent)
        writer.endObject()
    }
}
