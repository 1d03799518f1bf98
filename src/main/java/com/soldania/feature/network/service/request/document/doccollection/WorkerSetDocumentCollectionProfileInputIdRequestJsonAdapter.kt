/*
 * Converts WorkerSetDocumentCollectionProfileInputIdRequest to and from a JSON object with the
 * keys documentId, lastname, firstname, nationality, dob, gender and birthPlace. Adapters for each
 * value type are fetched from the Moshi instance once at construction and shared by both
 * directions. fromJson reads each key into a local and records a message for every required field
 * that is null or absent. It throws all of them together before calling the constructor. toJson
 * writes every key in declaration order.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class WorkerSetDocumentCollectionProfileInputIdRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerSetDocumentCollectionProfileInputIdRequest>() {
    /**
     * The index order here is what selectName returns, so the when branches in fromJson depend on
     * it: 0 is documentId and 6 is birthPlace.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "documentId",
        "lastname",
        "firstname",
        "nationality",
        "dob",
        "gender",
        "birthPlace"
    )

    /**
     * Used only for documentId, the one field allowed to be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "documentId"
        )

    /**
     * Reused for all four required string fields (lastname, firstname, nationality and
     * birthPlace), even though it was requested under the name lastname.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "lastname"
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "dob"
    )

    /**
     * Fetched for the primitive int type, yet fromJson stores its result in a nullable Int local
     * like the other fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "gender"
    )

    override fun fromJson(reader: JsonReader): WorkerSetDocumentCollectionProfileInputIdRequest {
        // A set of messages, so an identical message added twice appears only once in the thrown
        // exception.
        var __missingProperty = emptySet<String?>()
        reader.beginObject()
        var __localDocumentId: String? = null
        var __localLastNameConstructor: String? = null
        // Each isSet flag records that its field was present but null. The missing check after the
        // loop then skips it, so the field does not get a second message.
        var __isSetLocalLastnameConstructor = false
        var __localFirstNameConstructor: String? = null
        var __isSetLocalFirstnameConstructor = false
        var __localNationalityConstructor: String? = null
        var __isSetLocalNationalityConstructor = false
        var __localDateOfBirthConstructor: Date? = null
        var __isSetLocalDateOfBirthConstructor = false
        var __localGenderConstructor: Int? = null
        var __isSetLocalGenderConstructor = false
        var __localBirthPlaceConstructor: String? = null
        var __isSetLocalBirthPlaceConstructor = false
        // Keys may arrive in any order. A repeated key overwrites the earlier local, but a message
        // from an earlier null stays in the set.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Absent and null both leave documentId null without any message.
                0 -> __localDocumentId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    __localLastNameConstructor = stringAdapter.fromJson(reader)
                    // For example, {"lastname": null} records an unexpected-null message here and
                    // sets the flag, so the post-loop check does not report lastname again.
                    if (__localLastNameConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "lastname",
                            "lastname",
                            reader
                        ).message
                        __isSetLocalLastnameConstructor = true
                    }
                }
                2 -> {
                    __localFirstNameConstructor = stringAdapter.fromJson(reader)
                    if (__localFirstNameConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "firstname",
                            "firstname",
                            reader
                        ).message
                        __isSetLocalFirstnameConstructor = true
                    }
                }
                3 -> {
                    __localNationalityConstructor = stringAdapter.fromJson(reader)
                    if (__localNationalityConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "nationality",
                            "nationality",
                            reader
                        ).message
                        __isSetLocalNationalityConstructor = true
                    }
                }
                4 -> {
                    __localDateOfBirthConstructor = dateAdapter.fromJson(reader)
                    if (__localDateOfBirthConstructor == null) {
                        __missingProperty += Util.unexpectedNull("dob", "dob", reader).message
                        __isSetLocalDateOfBirthConstructor = true
                    }
                }
                5 -> {
                    __localGenderConstructor = intAdapter.fromJson(reader)
                    if (__localGenderConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "gender",
                            "gender",
                            reader
                        ).message
                        __isSetLocalGenderConstructor = true
                    }
                }
                6 -> {
                    __localBirthPlaceConstructor = stringAdapter.fromJson(reader)
                    if (__localBirthPlaceConstructor == null) {
                        __missingProperty += Util.unexpectedNull(
                            "birthPlace",
                            "birthPlace",
                            reader
                        ).message
                        __isSetLocalBirthPlaceConstructor = true
                    }
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared: the local is null and no flag is set. For
        // example, an object holding only lastname and firstname adds four messages, for
        // nationality, dob, gender and birthPlace.
        if (__localLastNameConstructor == null && !__isSetLocalLastnameConstructor) {
            __missingProperty += Util.missingProperty(
                "lastname",
                "lastname",
                reader
            ).message
        }
        if (__localFirstNameConstructor == null && !__isSetLocalFirstnameConstructor) {
            __missingProperty += Util.missingProperty(
                "firstname",
                "firstname",
                reader
            ).message
        }
        if (__localNationalityConstructor == null && !__isSetLocalNationalityConstructor) {
            __missingProperty += Util.missingProperty(
                "nationality",
                "nationality",
                reader
            ).message
        }
        if (__localDateOfBirthConstructor == null && !__isSetLocalDateOfBirthConstructor) {
            __missingProperty += Util.missingProperty(
                "dob",
                "dob",
                reader
            ).message
        }
        if (__localGenderConstructor == null && !__isSetLocalGenderConstructor) {
            __missingProperty += Util.missingProperty(
                "gender",
                "gender",
                reader
            ).message
        }
        if (__localBirthPlaceConstructor == null && !__isSetLocalBirthPlaceConstructor) {
            __missingProperty += Util.missingProperty(
                "birthPlace",
                "birthPlace",
                reader
            ).message
        }
        // Report every missing or null property at once
        if (__missingProperty.isNotEmpty()) {
            // Messages are joined one per line. Missing nationality and dob, for example, gives a
            // two-line exception message.
            throw JsonDataException(__missingProperty.joinToString("\n"))
        }
        // Each !! holds because a null local would already have added a message and thrown above.
        return WorkerSetDocumentCollectionProfileInputIdRequest(
            __localDocumentId,
            __localLastNameConstructor!!,
            __localFirstNameConstructor!!,
            __localNationalityConstructor!!,
            __localDateOfBirthConstructor!!,
            __localGenderConstructor!!,
            __localBirthPlaceConstructor!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        instance: WorkerSetDocumentCollectionProfileInputIdRequest?
    ) {
        // The adapter itself does not accept null. Writing a nullable value needs the nullSafe()
        // wrapper named in the message.
        if (instance == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null documentId is handed to the nullable adapter. Whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("documentId")
        nullableStringAdapter.toJson(
            writer,
            instance.documentId
        )
        writer.name("lastname")
        stringAdapter.toJson(
            writer, instance.lastname
        )
        writer.name("firstname")
        stringAdapter.toJson(
            writer, instance.firstname
        )
        writer.name("nationality")
        stringAdapter.toJson(
            writer,
            instance.nationality
        )
        writer.name("dob")
        dateAdapter.toJson(
            writer,
            instance.dob
        )
        writer.name("gender")
        intAdapter.toJson(
            writer,
            instance.gender
        )
        writer.name("birthPlace")
        stringAdapter.toJson(
            writer, instance.birthPlace
        )
        writer.endObject()
    }

    /**
     * The 60 only sizes the builder's initial buffer. The result is
     * GeneratedJsonAdapter(WorkerSetDocumentCollectionProfileInputIdRequest).
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("WorkerSetDocumentCollectionProfileInputIdRequest").append(')')
    }
}
