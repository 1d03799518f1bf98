/*
 * Turns JSON objects with contentPageId, slots, phone, message and files into
 * WorkerHelpCenterCallRequestSaveRequest values and writes them back, using delegate adapters that
 * Moshi builds once when this adapter is constructed. fromJson accepts the keys in any order. It
 * collects every null or missing required value into one error set and throws a single
 * JsonDataException that lists them all. A bitmask records which of the two optional fields were
 * present, so the constructor call can leave absent ones at their defaults. toJson calls
 * writer.name for all five properties in a fixed order.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerHelpCenterCallRequestSaveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerHelpCenterCallRequestSaveRequest>() {
    /**
     * Key order here fixes the indexes that selectName returns: 0 contentPageId, 1 slots, 2 phone,
     * 3 message, 4 files.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentPageId", "slots",
        "phone", "message", "files")

    /**
     * Shared by contentPageId and phone, both non-null strings; a JSON null still comes back as
     * null, and fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentPageId")

    private val slotsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "slots")

    /**
     * Same String type as stringAdapter but typed nullable, because a null message is kept rather
     * than rejected.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * Nullable list adapter, so a JSON null for files is stored as null with no error.
     */
    private val filesAdapter: JsonAdapter<List<IziCoreNetworkFile>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IziCoreNetworkFile::class.java),
            emptySet(), "files")

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestSaveRequest {
        var errors: Set<String?> = emptySet()
        var contentPageId: String? = null
        var slots: List<String>? = null
        var phone: String? = null
        var message: String? = null
        var files: List<IziCoreNetworkFile>? = null
        // Set when a required value came as an explicit null, so it is not reported as missing too
        var contentPageIdNull = false
        var slotsNull = false
        var phoneNull = false
        // Starts with all bits set; reading message clears bit 3 (0x8) and reading files clears
        // bit 4 (0x10), even when the value read is null, so an explicit null is passed on instead
        // of falling back to the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, but once a null has been seen
                    // its error stays in the set even if a later value is valid.
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("contentPageId", "contentPageId",
                            reader).message
                        contentPageIdNull = true
                    } else {
                        contentPageId = value
                    }
                }
                1 -> {
                    val value = slotsAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("slots", "slots", reader).message
                        slotsNull = true
                    } else {
                        slots = value
                    }
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("phone", "phone", reader).message
                        phoneNull = true
                    } else {
                        phone = value
                    }
                }
                3 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    files = filesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, when a null variable with no null flag means the
        // key never appeared at all.
        if (!contentPageIdNull && contentPageId == null) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("contentPageId", "contentPageId", reader).message
        }
        if (!slotsNull && slots == null) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("slots", "slots", reader).message
        }
        if (!phoneNull && phone == null) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("phone", "phone", reader).message
        }
        // Because errors is a Set, identical messages collapse into one; the rest are joined one
        // per line into a single exception.
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Here contentPageId, slots and phone are all non-null, so the casts cannot fail. Example:
        // reading both optional keys gives -1 & 0xfffffff7 & 0xffffffef = 0xffffffe7, which
        // selects the full constructor; the next branch then covers message read without files.
        return if (mask0 == 0xffffffe7.toInt()) {
            WorkerHelpCenterCallRequestSaveRequest(
                contentPageId = contentPageId as String,
                slots = slots as List<String>,
                phone = phone as String,
                message = message,
                files = files
            )
        } else if ((mask0 and 0x8) == 0) {
            // Properties absent from the JSON keep the constructor's defaults
            WorkerHelpCenterCallRequestSaveRequest(
                contentPageId = contentPageId as String,
                slots = slots as List<String>,
                phone = phone as String,
                message = message
            )
        } else if ((mask0 and 0x10) == 0) {
            // Reached when files was read but message was not: mask0 is 0xffffffef, bit 0x8 is
            // still set, so message keeps its default.
            WorkerHelpCenterCallRequestSaveRequest(
                contentPageId = contentPageId as String,
                slots = slots as List<String>,
                phone = phone as String,
                files = files
            )
        } else {
            // Neither optional key appeared (mask0 is still -1), so both take their defaults.
            WorkerHelpCenterCallRequestSaveRequest(
                contentPageId = contentPageId as String,
                slots = slots as List<String>,
                phone = phone as String
            )
        }
    }

    /**
     * Whether a null message or files shows up as JSON null or is left out depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterCallRequestSaveRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentPageId")
        stringAdapter.toJson(writer, value.contentPageId)
        writer.name("slots")
        slotsAdapter.toJson(writer, value.slots)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("files")
        filesAdapter.toJson(writer, value.files)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRequestSaveRequest)"
}
