/*
 * Converts WorkerContactRequest to and from a JSON object with the keys gender, firstname,
 * lastname, dob, nationality, email and phone. fromJson walks the object's names and matches each
 * against the options list by index. It then hands the value to the adapter for that field's type.
 * toJson writes all seven names in one fixed order. The three field adapters are looked up once
 * from the Moshi instance passed in and reused on every call.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import java.util.Date

class WorkerContactRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerContactRequest>() {
    /**
     * A name's position in this list is the index that selectName returns, so this list must stay
     * aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "firstname", "lastname",
        "dob", "nationality", "email", "phone")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "gender")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "firstname")

    /**
     * The Date adapter that the supplied Moshi returns decides the format used for dob.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, setOf(), "dob")

    override fun fromJson(reader: JsonReader): WorkerContactRequest {
        val errors: Set<String?> = emptySet()
        // Each field starts as null, so a key that is absent from the JSON leaves that field null
        // instead of failing.
        var gender: Int? = null
        var firstname: String? = null
        var lastname: String? = null
        var dob: Date? = null
        var nationality: String? = null
        var email: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, because each branch simply
            // reassigns its variable.
            when (reader.selectName(options)) {
                0 -> gender = nullableIntAdapter.fromJson(reader)
                1 -> firstname = nullableStringAdapter.fromJson(reader)
                2 -> lastname = nullableStringAdapter.fromJson(reader)
                3 -> dob = nullableDateAdapter.fromJson(reader)
                4 -> nationality = nullableStringAdapter.fromJson(reader)
                5 -> email = nullableStringAdapter.fromJson(reader)
                6 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1. Both the name and its value, however deeply nested,
                    // are consumed so the loop can continue at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        return WorkerContactRequest(
            gender = gender,
            firstname = firstname,
            lastname = lastname,
            dob = dob,
            nationality = nationality,
            email = email,
            phone = phone
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerContactRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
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

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WorkerContactRequest").append(')')
    }
}
