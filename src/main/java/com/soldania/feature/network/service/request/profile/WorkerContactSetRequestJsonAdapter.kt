/*
 * Moshi adapter for WorkerContactSetRequest that maps seven optional JSON members straight onto
 * the constructor, one per option index. fromJson accepts each member as absent, null or a value,
 * leaving the field null in the first two cases, and skips names it does not know. toJson writes
 * all seven names every time. The five string members share one adapter, while gender and dob each
 * get their own nullable adapter from the supplied Moshi instance.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class WorkerContactSetRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerContactSetRequest>() {
    /**
     * Index order here drives the when branches below, from gender at 0 through phone at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "firstname",
            "lastname", "dob", "nationality", "email", "phone")

    /**
     * Asks for the boxed Integer type, so gender is read as an optional value rather than a
     * required int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gender")

    /**
     * Reused for firstname, lastname, nationality, email and phone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstname")

    /**
     * The Date adapter comes from the Moshi instance passed in, which decides the JSON date format
     * for dob.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "dob")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): WorkerContactSetRequest {
        // Every local starts null, so a member missing from the JSON gives the same null field as
        // an explicit null.
        var gender: Int? = null
        var firstname: String? = null
        var lastname: String? = null
        var dob: Date? = null
        var nationality: String? = null
        var email: String? = null
        var phone: String? = null

        var exceptions: Set<String> = emptySet()

        @Suppress("NAME_SHADOWING") var localReader = reader

        localReader.beginObject()
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> {
                    // A later duplicate of a key overwrites the earlier value.
                    gender =
                            nullableIntAdapter.fromJson(localReader)

                }
                1 -> {
                    firstname =
                            nullableStringAdapter.fromJson(localReader)

                }
                2 -> {
                    lastname =
                            nullableStringAdapter.fromJson(localReader)

                }
                3 -> {
                    dob =
                            nullableDateAdapter.fromJson(localReader)

                }
                4 -> {
                   nationality =
                            nullableStringAdapter.fromJson(localReader)

                }
                5 -> {
                    email =
                            nullableStringAdapter.fromJson(localReader)

                }
                6 -> {
                    phone =
                            nullableStringAdapter.fromJson(localReader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped above
                    // before its value here.
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()

        if (exceptions.isNotEmpty())
            throw JsonDataException(exceptions.joinToString(separator = "\n"))

        // Example: {"phone":"x","extra":1} gives a request with only phone set, because extra is
        // skipped and the other six stay null.
        return WorkerContactSetRequest(gender,firstname, lastname, dob, nationality , email, phone)

    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: WorkerContactSetRequest?) {
        if (value == null) {
            // Callers that need to write a null request must wrap this adapter with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        @Suppress("NAME_SHADOWING") val writer = writer
        writer.beginObject()
        writer.name("gender")
        // A null field is still written under its name, so the output always carries all seven
        // names.
        nullableIntAdapter.toJson(writer, value.gender)

        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value.firstname)

        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value.lastname)

        writer.name("dob")
        nullableDateAdapter.toJson(writer, value.dob)

        writer.name("nationality")
        nullableStringAdapter.toJson(writer, value.nationality)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)

        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("WorkerContactSetRequest").append(')')
    }
}
