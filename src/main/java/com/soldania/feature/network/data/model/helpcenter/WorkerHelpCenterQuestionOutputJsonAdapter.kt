/*
 * Converts between JSON objects and WorkerHelpCenterQuestionOutput with Moshi, using a string
 * adapter and a list adapter for the nested answers. fromJson matches each key by its position in
 * options. It gathers every unexpected null into one set of messages and throws them together as a
 * single JsonDataException once the object is closed. A bit mask records which of the two
 * constructor keys appeared, so absent ones fall back to the constructor defaults. __type,
 * objectId and className are assigned to the built model afterwards, and toJson writes all five
 * keys in a fixed order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

/**
 * JsonAdapter pour [WorkerHelpCenterQuestionOutput].
 */
class WorkerHelpCenterQuestionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterQuestionOutput>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order; adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "list",
        "__type",
        "objectId",
        "className",
    )
    /**
     * One String adapter serves all four string keys, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Reads and writes the answers as a List of WorkerHelpCenterAnswerOutput, handing each element
     * to the adapter Moshi resolves for that type.
     */
    private val listAdapter: JsonAdapter<List<WorkerHelpCenterAnswerOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WorkerHelpCenterAnswerOutput::class.java),
        emptySet(),
        "list",
    )

    override fun fromJson(reader: JsonReader): WorkerHelpCenterQuestionOutput {
        // Every null key is collected here rather than stopping at the first one, and being a set,
        // identical messages are kept only once.
        var errors = emptySet<String?>()

        reader.beginObject()

        // Les valeurs par défaut sont nulles
        var title: String? = null
        var list: List<WorkerHelpCenterAnswerOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Un bit effacé par paramètre du constructeur présent dans le JSON
        var mask = -1

        // Recherche la prochaine clé de constructeur dans le bloc de l'objet.
        while (reader.hasNext()) {
            // Returns the index of a key listed in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // Clés inconnues : ignorées.
                -1 -> {
                    // The unmatched name is still pending, so both the name and its value must be
                    // consumed to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null comes back as null here and is recorded as an error, leaving
                    // title unset.
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }
                    // Clears bit 0 even when the value was null; that case never reaches the
                    // constructor because the error set makes fromJson throw first. With title
                    // alone, mask goes from -1 to -2.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = listAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("list", "list", reader).message
                    } else {
                        list = value
                    }
                    // Clears bit 1: list alone gives -3, and title plus list gives -2 and
                    // 0xfffffffd, that is -4.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // __type, objectId and className leave the mask alone because they are not
                    // constructor parameters; they are held here and assigned after construction.
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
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

        // Consumes the closing brace so the reader sits just past this object for the caller.
        reader.endObject()
        // Throwing before the mask is read is what lets the casts below assume non-null values,
        // since a cleared bit means the key either held a value or produced an error. Example:
        // {"title":"A"} gives mask -2 and calls the constructor with title only, so list keeps its
        // default; an empty object keeps -1 and uses every default.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }
        // Les paramètres absents prennent les valeurs par défaut du constructeur
        return when (mask) {
            -4 -> WorkerHelpCenterQuestionOutput(
                title = title as String,
                list = list as List<WorkerHelpCenterAnswerOutput>,
            )
            -2 -> WorkerHelpCenterQuestionOutput(title = title as String)
            -3 -> WorkerHelpCenterQuestionOutput(list = list as List<WorkerHelpCenterAnswerOutput>)
            else -> WorkerHelpCenterQuestionOutput()
        }.also { model ->
            type?.let { model.type = it }
            // These three are set only when their key appeared with a value, so absent keys leave
            // the model's own values in place.
            objectId?.let { model.objectId = it }
            className?.let { model.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterQuestionOutput?) {
        // A null model is refused rather than written as JSON null; wrapping this adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, including the three that fromJson applies after
        // construction.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerHelpCenterQuestionOutput)"
    }
}
