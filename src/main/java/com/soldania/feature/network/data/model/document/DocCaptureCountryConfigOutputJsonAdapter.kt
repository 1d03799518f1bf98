/*
 * Converts DocCaptureCountryConfigOutput to and from JSON with Moshi, handing the blocs list and
 * the countries page to the adapters Moshi supplies for those types. fromJson reads the whole
 * object and collects each explicit null, plus a missing countries key, into one set. It throws
 * them as a single JsonDataException before building the result. Only countries is required, and
 * an absent blocs becomes an empty list. toJson writes all five keys in options order.
 */
package com.soldania.feature.network.data.model.document

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class DocCaptureCountryConfigOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocCaptureCountryConfigOutput>() {
    /**
     * selectName returns the position in this list, and the numbered when branches in fromJson
     * match on that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "blocs",
        "countries",
        "__type",
        "objectId",
        "className"
    )

    private val blocsAdapter: JsonAdapter<List<DSBlocInfoOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DSBlocInfoOutput::class.java), emptySet(),
        "blocs"
    )

    private val countriesAdapter: JsonAdapter<WorkerCountryListPageOutput> =
            moshi.adapter(WorkerCountryListPageOutput::class.java, emptySet(), "countries")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "__type")

    override fun fromJson(reader: JsonReader): DocCaptureCountryConfigOutput {
        // Collects error messages during the read; because it is a Set, identical messages appear
        // once.
        var type: Set<String?> = emptySet()
        reader.beginObject()
        var blocs: List<DSBlocInfoOutput>? = null
        var countries: WorkerCountryListPageOutput? = null
        // Set when countries arrives as an explicit null, so the check after the loop does not
        // also report it as missing.
        var nullCountries = false

        var typeName: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra keys do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null blocs is reported but not flagged, since blocs has no
                    // missing-property check.
                    blocs =
                        blocsAdapter.fromJson(reader)
                            ?: run {
                                type += JsonErrors.unexpectedNull("blocs", "blocs", reader).message
                                null
                            }
                }

                1 -> {
                    countries =
                            countriesAdapter.fromJson(reader)
                    if (countries == null) {
                        type += JsonErrors.unexpectedNull("countries", "countries", reader).message
                        nullCountries = true
                    }
                }

                2 -> {
                    // A null for an inherited key adds an error and leaves the local null.
                    typeName = stringAdapter.fromJson(reader) ?: run {
                        type += JsonErrors.unexpectedNull("__type", "__type", reader).message
                        null
                    }
                }

                3 -> {
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        type += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                        null
                    }
                }

                4 -> {
                    className = stringAdapter.fromJson(reader) ?: run {
                        type += JsonErrors.unexpectedNull("className", "className", reader).message
                        null
                    }
                }
            }
        }
        reader.endObject()

        // countries is the only required key. An absent key gets a missing-property message here;
        // an explicit null was already reported in the loop.
        if (!nullCountries && countries == null) {
            type+= JsonErrors.missingProperty("countries", "countries", reader).message
        }

        // Any error, including a null blocs or countries, stops here, which is what lets the
        // countries!! below succeed.
        if (type.isNotEmpty()) {
            throw JsonDataException(type.joinToString("\n"))
        }

        // Un champ absent prend la valeur par défaut du constructeur
        val result = DocCaptureCountryConfigOutput(
            blocs ?: emptyList(),
            countries!!
        )
        // Inherited fields are copied only when the JSON carried them; otherwise the result keeps
        // the base-class values.
        if (typeName != null) result.__type = typeName
        if (objectId != null) result.objectId = objectId
        if (className != null) result.className = className
        return result
    }

    override fun toJson(writer: JsonWriter, value: DocCaptureCountryConfigOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes blocs, countries and the three inherited keys, which are the same names fromJson
        // reads.
        writer.beginObject()
        writer.name("blocs")
        blocsAdapter.toJson(writer, value.blocs)
        writer.name("countries")
        countriesAdapter.toJson(writer, value.countries)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MireLiaCountryConfigOutput)"
}
