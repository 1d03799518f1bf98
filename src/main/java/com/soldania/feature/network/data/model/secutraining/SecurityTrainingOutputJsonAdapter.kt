/*
 * Reads and writes SecurityTrainingOutput JSON with Moshi. fromJson keeps one nullable local per
 * property, 0/1 flags that note an explicit null, and a bit mask that notes whether "score"
 * appeared. After endObject it turns absent required fields into messages and throws once if any
 * message exists. Otherwise it picks the constructor call that either passes score or falls back
 * to the constructor default. __type, objectId and className are set on the built object
 * afterwards, only when the JSON held them, and toJson emits every property in the options order.
 */
package com.soldania.feature.network.data.model.secutraining

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.ScoreOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class SecurityTrainingOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SecurityTrainingOutput>() {

    /**
     * selectName returns positions in this list, so when cases 0 to 9 must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "title",
        "subtitle",
        "typeformId",
        "quizUrl",
        "result",
        "score",
        "__type",
        "objectId",
        "className",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * fromJson on these adapters can still yield null for a JSON null, which is why the result
     * branch tests for it.
     */
    private val iziCoreNetworkFileAdapter: JsonAdapter<IziCoreNetworkFile> =
        moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "result")

    private val scoreOutputAdapter: JsonAdapter<ScoreOutput> =
        moshi.adapter(ScoreOutput::class.java, emptySet(), "score")

    override fun fromJson(reader: JsonReader): SecurityTrainingOutput {
        // Messages are gathered in a Set, so one JsonDataException can report every bad field
        // together.
        var exceptions: Set<String?> = emptySet()
        var status: String? = null
        var title: String? = null
        var subtitle: String? = null
        var typeformId: String? = null
        var quizUrl: String? = null
        var result: IziCoreNetworkFile? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var score: ScoreOutput? = null
        // Bit 6 cleared when "score" was present, so the default value is not used
        var mask = -1
        // mask0 to mask5 are 0/1 flags for status, title, subtitle, typeformId, quizUrl and
        // result. Each is set to 1 when its key was present with null, so the later
        // missing-property check does not report that field twice.
        var mask0 = 0
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        var mask5 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its value are both skipped, so the reader stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("status", "status", reader).message
                        mask0 = 1
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("title", "title", reader).message
                        mask1 = 1
                    }
                }

                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        exceptions =
                            exceptions + JsonErrors.unexpectedNull("subtitle", "subtitle", reader).message
                        mask2 = 1
                    }
                }

                3 -> {
                    typeformId = stringAdapter.fromJson(reader)
                    if (typeformId == null) {
                        exceptions =
                            exceptions + JsonErrors.unexpectedNull("typeformId", "typeformId", reader).message
                        mask3 = 1
                    }
                }

                4 -> {
                    quizUrl = stringAdapter.fromJson(reader)
                    if (quizUrl == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("quizUrl", "quizUrl", reader).message
                        mask4 = 1
                    }
                }

                5 -> {
                    result = iziCoreNetworkFileAdapter.fromJson(reader)
                    if (result == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("result", "result", reader).message
                        mask5 = 1
                    }
                }

                6 -> {
                    score = scoreOutputAdapter.fromJson(reader)
                    // -1 and -65 gives -65, the exact value the constructor choice below compares
                    // against. An explicit "score": null therefore still takes the branch that
                    // passes score.
                    mask = mask and -65 // 0xffffffbf
                }

                7 -> {
                    // The base-object strings may be left out, but an explicit null for one of
                    // them is still reported as an error.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    }
                }

                8 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                9 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        exceptions = exceptions + JsonErrors.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()

        // This parses as ((mask0 xor 1) and isNull) != 0, because named infix calls bind tighter
        // than !=. With the key absent, mask0 is 0, 0 xor 1 = 1, and 1 and 1 = 1, so a
        // missing-property message is added. With the key present as null, mask0 is 1, 1 xor 1 =
        // 0, so no second message appears.
        if (mask0 xor 1 and (if (status == null) 1 else 0) != 0) {
            exceptions = exceptions + JsonErrors.missingProperty("status", "status", reader).message
        }
        if (mask1 xor 1 and (if (title == null) 1 else 0) != 0) {
            exceptions = exceptions + JsonErrors.missingProperty("title", "title", reader).message
        }
        if (mask2 xor 1 and (if (subtitle == null) 1 else 0) != 0) {
            exceptions = exceptions + JsonErrors.missingProperty("subtitle", "subtitle", reader).message
        }
        if (mask3 xor 1 and (if (typeformId == null) 1 else 0) != 0) {
            exceptions = exceptions + JsonErrors.missingProperty("typeformId", "typeformId", reader).message
        }
        if (mask4 xor 1 and (if (quizUrl == null) 1 else 0) != 0) {
            exceptions = exceptions + JsonErrors.missingProperty("quizUrl", "quizUrl", reader).message
        }
        if (mask5 xor 1 and (if (result == null) 1 else 0) != 0) {
            exceptions = exceptions + JsonErrors.missingProperty("result", "result", reader).message
        }
        // Throwing here, after all six required checks, means the !! casts below only run when
        // every required value is non-null.
        if (exceptions.isNotEmpty()) {
            throw JsonDataException(exceptions.joinToString(separator = "\n"))
        }

        // Any other mask value means score never appeared, so the second call leaves it out and
        // the constructor default applies.
        val localResult = if (mask == -65) {
            SecurityTrainingOutput(
                status = status!! as String,
                title = title!! as String,
                subtitle = subtitle!! as String,
                typeformId = typeformId!! as String,
                quizUrl = quizUrl!! as String,
                result = result!!,
                score = score,
            )
        } else {
            SecurityTrainingOutput(
                status = status!! as String,
                title = title!! as String,
                subtitle = subtitle!! as String,
                typeformId = typeformId!! as String,
                quizUrl = quizUrl!! as String,
                result = result!!,
            )
        }
        // apply returns the built instance after copying the optional base fields. A field the
        // JSON lacked keeps whatever the instance was created with.
        return localResult.apply {
            if (type != null) this.type = type as String
            if (objectId != null) this.objectId = objectId as String
            if (className != null) this.className = className as String
        }
    }

    /**
     * A null value is refused here rather than written as JSON null; that case is left to a
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: SecurityTrainingOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the options order, and result and score are handed to their nested
        // adapters.
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)

        writer.name("typeformId")
        stringAdapter.toJson(writer, value.typeformId)

        writer.name("quizUrl")
        stringAdapter.toJson(writer, value.quizUrl)

        writer.name("result")
        iziCoreNetworkFileAdapter.toJson(writer, value.result)

        writer.name("score")
        scoreOutputAdapter.toJson(writer, value.score)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AlriDorOutput)"
}
