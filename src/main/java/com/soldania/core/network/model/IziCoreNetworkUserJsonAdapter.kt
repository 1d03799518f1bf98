/*
 * Converts IziCoreNetworkUser to and from JSON. While reading, fromJson matches each key by index
 * against one options table, keeps each value in a local variable, and records in a bit mask which
 * constructor parameters were seen. It then builds the user, using the data class defaults for the
 * unseen parameters, and finally sets the three inherited fields. It gathers null errors for
 * required values and reports them all together once the object has been read. When writing,
 * toJson emits all thirteen keys in a fixed order. One adapter per value kind is built once and
 * shared across calls.
 */
package com.soldania.core.network.model

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException

/**
 * Generated JSON Adapter for IziCoreNetworkUser
 *
 * Handles serialization/deserialization of IziCoreNetworkUser objects
 * using Moshi.
 */
class IziCoreNetworkUserJsonAdapter(moshi: Moshi) : JsonAdapter<IziCoreNetworkUser>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * below are numbered to match. Indices 0 to 9 are constructor parameters whose mask bit is 1
     * shl index. Indices 10 to 12 are inherited fields set after construction, so reordering this
     * list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "firstname",
        "lastname",
        "sessionToken",
        "isAuthenticated",
        "needPhoneVerification",
        "needEmailVerification",
        "additional",
        "worker",
        "company",
        "__type",
        "objectId",
        "className"
    )

    // Adapters for each property
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")
    /**
     * This single adapter serves all three flags, even though it is requested under the
     * isAuthenticated name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAuthenticated")
    /**
     * The type is resolved with its parameter, Pointer<IziCoreNetworkObject>, and the same
     * instance decodes both worker and company.
     */
    private val pointerAdapter: JsonAdapter<Pointer<IziCoreNetworkObject>?> = moshi.adapter(
        Types.newParameterizedType(Pointer::class.java, IziCoreNetworkObject::class.java),
        emptySet(),
        "worker"
    )
    /**
     * This adapter is non-nullable, unlike the profile-string adapter, so it is used for the three
     * base-object fields, where a JSON null counts as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    /**
     * Deserialize JSON to IziCoreNetworkUser object
     */
    override fun fromJson(reader: JsonReader): IziCoreNetworkUser {
        // These initial values never reach the result for constructor fields, because a local is
        // read only when its mask bit was cleared.
        var email: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var sessionToken: String? = null
        var isAuthenticated = false
        var needPhoneVerification = false
        var needEmailVerification = false
        var additional: String? = null
        var worker: Pointer<IziCoreNetworkObject>? = null
        var company: Pointer<IziCoreNetworkObject>? = null
        // These three have no mask bit, so a value still null after the loop means the key was
        // absent.
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // One bit per constructor parameter; a bit still set means the value was absent and the default applies
        var mask = -1

        // Null errors are collected rather than thrown at once, so one exception can list every
        // offending key. Because this is a set, identical messages collapse into one.
        var missingProperties: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    firstname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    lastname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // A JSON null here is recorded as an error, and the flag keeps its false
                    // placeholder. The throw after the loop stops that placeholder from ever being
                    // used.
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperties = missingProperties +
                            JsonErrors.unexpectedNull("isAuthenticated", "isAuthenticated", reader).message
                    } else {
                        isAuthenticated = value
                    }
                    // The bit is cleared even after a null, because the key was present. The
                    // default must not silently replace an explicit null.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperties = missingProperties +
                            JsonErrors.unexpectedNull("needPhoneVerification", "needPhoneVerification", reader).message
                    } else {
                        needPhoneVerification = value
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperties = missingProperties +
                            JsonErrors.unexpectedNull("needEmailVerification", "needEmailVerification", reader).message
                    } else {
                        needEmailVerification = value
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    additional = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    worker = pointerAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    company = pointerAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                // A JSON null is rejected here, but a missing key is allowed and simply leaves the
                // field unset.
                10 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperties = missingProperties +
                            JsonErrors.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                11 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperties = missingProperties +
                            JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                12 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperties = missingProperties +
                            JsonErrors.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                -1 -> {
                    // For an unknown key, skipName consumes the name and skipValue discards the
                    // entire value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The throw happens only after endObject, so the reader has already moved past the whole
        // user object.
        if (missingProperties.isNotEmpty()) {
            throw JsonDataException(missingProperties.joinToString("\n"))
        }

        // Each parameter uses the decoded value when its bit is cleared and the default otherwise.
        // For example, with input {"email":null,"isAuthenticated":false}, email is null,
        // isAuthenticated is false, firstname falls back to the empty string, and
        // needPhoneVerification falls back to false.
        val user = IziCoreNetworkUser(
            email = if ((mask and 0x1) != 0) "" else email,
            firstname = if ((mask and 0x2) != 0) "" else firstname,
            lastname = if ((mask and 0x4) != 0) "" else lastname,
            sessionToken = if ((mask and 0x8) != 0) null else sessionToken,
            isAuthenticated = if ((mask and 0x10) != 0) true else isAuthenticated,
            needPhoneVerification = if ((mask and 0x20) != 0) false else needPhoneVerification,
            needEmailVerification = if ((mask and 0x40) != 0) false else needEmailVerification,
            additional = if ((mask and 0x80) != 0) "" else additional,
            worker = if ((mask and 0x100) != 0) null else worker,
            company = if ((mask and 0x200) != 0) null else company
        )

        // An absent key leaves the value that IziCoreNetworkObject assigned during construction.
        if (type != null) {
            user.type = type
        }
        if (objectId != null) {
            user.objectId = objectId
        }
        if (className != null) {
            user.className = className
        }

        return user
    }

    /**
     * Serialize IziCoreNetworkUser object to JSON
     */
    override fun toJson(writer: JsonWriter, value: IziCoreNetworkUser?) {
        // Only non-null users are accepted, so a nullable user field elsewhere needs this adapter
        // wrapped with nullSafe.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All thirteen keys are written every time, including ones that were missing when the
        // object was read. Reading and then writing therefore emits the defaults that were
        // substituted as explicit values.
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value.lastname)
        writer.name("sessionToken")
        nullableStringAdapter.toJson(writer, value.sessionToken)
        writer.name("isAuthenticated")
        booleanAdapter.toJson(writer, value.isAuthenticated)
        writer.name("needPhoneVerification")
        booleanAdapter.toJson(writer, value.needPhoneVerification)
        writer.name("needEmailVerification")
        booleanAdapter.toJson(writer, value.needEmailVerification)
        writer.name("additional")
        nullableStringAdapter.toJson(writer, value.additional)
        writer.name("worker")
        pointerAdapter.toJson(writer, value.worker)
        writer.name("company")
        pointerAdapter.toJson(writer, value.company)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IziCoreNetworkUser)"
}
