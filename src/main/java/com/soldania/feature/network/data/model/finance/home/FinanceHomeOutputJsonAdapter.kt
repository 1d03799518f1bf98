/*
 * Converts JSON objects to FinanceHomeOutput and back. The adapter is typed as JsonAdapter<Any>
 * and returns the result as IziCoreNetworkObject. fromJson accepts keys in any order and skips
 * unknown keys. It does not stop at the first bad field: it collects one message for each null or
 * missing required field, then throws a single JsonDataException that lists them all. After the
 * object is built, the optional __type, objectId and className values are copied onto the base
 * object. toJson writes all ten keys in a fixed order, using the same names that fromJson reads.
 */
package com.soldania.feature.network.data.model.finance.home

import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class FinanceHomeOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * selectName returns a key's index in this list, and the when branches 0 to 9 in fromJson
     * depend on that order, so reordering keys here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pin", "title", "subtitle", "rightTitle", "badge", "target", "params", "__type", "objectId", "className"
    )

    /**
     * Delegate adapters are looked up once per adapter instance; the last argument only labels the
     * lookup in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "pin")

    /**
     * One String adapter serves title, subtitle and target as well as the three metadata keys
     * __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "rightTitle")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "badge")

    /**
     * params is decoded as Map<String, Any> through Moshi's built-in object handling, so a JSON
     * number becomes a Double: {"id": 5} arrives as id = 5.0.
     */
    private val nullableMapAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter<Map<String, Any?>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "params"
    )

    override fun fromJson(reader: JsonReader): Any? {
        // Errors are kept in a Set, so an identical message is stored once; Set plus an element
        // gives an insertion-ordered set, so messages keep the order in which they were found.
        var errors = emptySet<String>()

        var pin: Boolean? = null
        var title: String? = null
        var subtitle: String? = null
        var rightTitle: String? = null
        var badge: Int? = null
        var target: String? = null
        var params: Map<String, Any?>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Each flag records that a required key was present but null. The missing-property checks
        // after the loop read these flags, so a key gets one message, not two: "title": null
        // yields only the unexpected-null message.
        var allowedNullPin = false
        var allowedNullTitle = false
        var allowedNullSubtitle = false
        var allowedNullBadge = false
        var allowedNullTarget = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {

                    val value = booleanAdapter.fromJson(reader)

                    // A null result does not abort parsing. The message is recorded and parsing
                    // continues, so later fields are still read and checked.
                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "pin", "pin",
                            reader
                        ).message!!;
                        allowedNullPin = true;
                    } else {
                        pin = value;
                    }

                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "title", "title",
                            reader
                        ).message!!;
                        allowedNullTitle = true;
                    } else {
                        title = value;
                    }

                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "subtitle", "subtitle",
                            reader
                        ).message!!;
                        allowedNullSubtitle = true;
                    } else {
                        subtitle = value;
                    }

                }

                3 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    // rightTitle is optional: an explicit JSON null and an absent key both leave
                    // it null, and neither adds an error. If any key appears twice, the later
                    // value overwrites the earlier one.
                    rightTitle = value;
                }

                4 -> {
                    val value = intAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "badge", "badge",
                            reader
                        ).message!!;
                        allowedNullBadge = true;
                    } else {
                        badge = value;
                    }

                }

                5 -> {
                    val value = stringAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "target", "target",
                            reader
                        ).message!!;
                        allowedNullTarget = true;
                    } else {
                        target = value;
                    }

                }

                6 -> {
                    // params is optional and accepts null the same way rightTitle does.
                    val value = nullableMapAdapter.fromJson(reader)
                    params = value;
                }

                // The metadata keys report an explicit null as an error, but they have no
                // allowed-null flag and no missing check, so a missing __type, objectId or
                // className is accepted.
                7 -> {

                    val value = stringAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "__type", "__type",
                            reader
                        ).message!!;
                    } else {
                        type = value;
                    }

                }

                8 -> {

                    val value = stringAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "objectId", "objectId",
                            reader
                        ).message!!;
                    } else {
                        objectId = value;
                    }

                }

                9 -> {

                    val value = stringAdapter.fromJson(reader)

                    if (value == null) {
                        errors = errors + Util.unexpectedNull(
                            "className", "className",
                            reader
                        ).message!!;
                    } else {
                        className = value;
                    }

                }
            }
        }
        reader.endObject()

        // The missing checks run only after the whole object has been read, so a key that appears
        // late in the JSON is still counted as present.
        if (!allowedNullPin && pin == null) {
            errors = errors + Util.missingProperty(
                "pin", "pin",
                reader
            ).message!!;
        }

        if (!allowedNullTitle && title == null) {
            errors = errors + Util.missingProperty(
                "title", "title",
                reader
            ).message!!;
        }

        if (!allowedNullSubtitle && subtitle == null) {
            errors = errors + Util.missingProperty(
                "subtitle", "subtitle",
                reader
            ).message!!;
        }

        if (!allowedNullBadge && badge == null) {
            errors = errors + Util.missingProperty(
                "badge", "badge",
                reader
            ).message!!;
        }

        if (!allowedNullTarget && target == null) {
            errors = errors + Util.missingProperty(
                "target", "target",
                reader
            ).message!!;
        }

        if (errors.isNotEmpty()) {
            // All collected messages are joined with newlines into one exception, so the caller
            // sees every bad field at once.
            throw JsonDataException(errors.joinToString("\n"))
        }

        // The !! operators cannot throw here. For each required field, a null value means either
        // the allowed-null branch or the missing check added a message, and any message makes the
        // code throw above.
        val value = FinanceHomeOutput(
            pin!!,
            title!!,
            subtitle!!,
            rightTitle,
            badge!!,
            target!!,
            params
        ) as IziCoreNetworkObject

        // Metadata is assigned only when the JSON supplied it; otherwise the base object's
        // properties keep whatever values they held after construction.
        if (type != null) {
            value.type = type;
        }

        if (objectId != null) {
            value.objectId = objectId;
        }

        if (className != null) {
            value.className = className;
        }

        return value
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Null input throws. Callers that need to write null must wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The adapter accepts Any, so passing anything other than a FinanceHomeOutput fails here
        // with a ClassCastException.
        val value1 = value as FinanceHomeOutput

        writer.beginObject()
        writer.name("pin")
        booleanAdapter.toJson(writer, value1.pin)

        writer.name("title")
        stringAdapter.toJson(writer, value1.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value1.subtitle)

        writer.name("rightTitle")
        nullableStringAdapter.toJson(writer, value1.rightTitle)

        writer.name("badge")
        intAdapter.toJson(writer, value1.badge)

        writer.name("target")
        stringAdapter.toJson(writer, value1.target)

        writer.name("params")
        nullableMapAdapter.toJson(writer, value1.params)

        // The metadata is written under the same three keys that fromJson reads back, so __type,
        // objectId and className survive a JSON round trip.
        writer.name("__type")
        stringAdapter.toJson(writer, value1.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value1.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value1.className)

        writer.endObject()
    }

    override fun toString(): String {
        // The text only identifies the adapter in logs and error output.
        return "GeneratedJsonAdapter(" + "FinanceHomeOutput" + ")"
    }
}
