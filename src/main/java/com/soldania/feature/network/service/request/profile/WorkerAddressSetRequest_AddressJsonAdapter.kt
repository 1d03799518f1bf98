/*
 * Reads and writes the nested Address object of WorkerAddressSetRequest with Moshi's streaming
 * API. fromJson stores each matched key in a local, treating street, zipcode, extra, city and
 * country as required and streetNumber and streetName as optional. After the object closes, it
 * adds a missing-property message for each required key that never appeared. All messages are
 * joined into one JsonDataException, so the caller sees every bad field at once. toJson writes all
 * seven keys in declaration order.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class WorkerAddressSetRequest_AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Any?>() {

    /**
     * Positions 0 to 6 here are the indexes matched in fromJson; reordering this list without also
     * changing the when branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "street",
        "streetNumber",
        "streetName",
        "zipcode",
        "extra",
        "city",
        "country"
    )

    /**
     * This one adapter is shared by all five required fields, despite the "street" argument.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "street")

    /**
     * This adapter is shared the same way by streetNumber and streetName, whose null values are
     * stored without complaint.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "streetNumber")

    override fun fromJson(reader: JsonReader): Any? {
        var street: String? = null
        var streetNumber: String? = null
        var streetName: String? = null
        var zipcode: String? = null
        var extra: String? = null
        var city: String? = null
        var country: String? = null
        // Set when a required value was present but null, so no missing-property error is added for it
        var streetWasNull = false
        var zipcodeWasNull = false
        var extraWasNull = false
        var cityWasNull = false
        var countryWasNull = false
        // Messages accumulate here both during and after reading; nothing is thrown until every
        // field has been checked.
        var missing = emptySet<String?>()

        reader.beginObject()

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // selectName leaves an unmatched name unread, so the name is skipped before its value.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    // A required key given as null, such as "street": null, is reported as an
                    // unexpected null and flagged, so the absence check after the loop does not
                    // report it a second time.
                    val value = stringAdapter.fromJson(reader)
                    when (value) {
                        null -> {
                            missing += Util.unexpectedNull("street", "street", reader).message
                            streetWasNull = true
                        }
                        else -> street = value
                    }
                }
                // The optional parts accept a null or absent value and simply stay null.
                1 -> streetNumber = nullableStringAdapter.fromJson(reader)
                2 -> streetName = nullableStringAdapter.fromJson(reader)
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    when (value) {
                        null -> {
                            missing += Util.unexpectedNull("zipcode", "zipcode", reader).message
                            zipcodeWasNull = true
                        }
                        else -> zipcode = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    when (value) {
                        null -> {
                            missing += Util.unexpectedNull("extra", "extra", reader).message
                            extraWasNull = true
                        }
                        else -> extra = value
                    }
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    when (value) {
                        null -> {
                            missing += Util.unexpectedNull("city", "city", reader).message
                            cityWasNull = true
                        }
                        else -> city = value
                    }
                }
                6 -> {
                    val value = stringAdapter.fromJson(reader)
                    when (value) {
                        null -> {
                            missing += Util.unexpectedNull("country", "country", reader).message
                            countryWasNull = true
                        }
                        else -> country = value
                    }
                }
            }
        }
        reader.endObject()

        when {
            // One check runs per required key. For example, input lacking zipcode and carrying
            // "city": null ends with two messages: the unexpected null for city from the loop and
            // the missing zipcode from here.
            !streetWasNull && street == null -> missing += Util.missingProperty("street", "street", reader).message
        }

        when {
            !zipcodeWasNull && zipcode == null -> missing += Util.missingProperty("zipcode", "zipcode", reader).message
        }

        when {
            !extraWasNull && extra == null -> missing += Util.missingProperty("extra", "extra", reader).message
        }

        when {
            !cityWasNull && city == null -> missing += Util.missingProperty("city", "city", reader).message
        }

        when {
            !countryWasNull && country == null -> missing += Util.missingProperty("country", "country", reader).message
        }

        when {
            // Messages are joined with newlines, one line per offending field.
            missing.isNotEmpty() -> throw JsonDataException(missing.joinToString("\n"))
        }

        // Each !! holds, because any required field still null at this point has a message in
        // missing, which would have thrown above.
        return WorkerAddressSetRequest.Address(
            street = street!!,
            streetNumber = streetNumber,
            streetName = streetName,
            zipcode = zipcode!!,
            extra = extra!!,
            city = city!!,
            country = country!!
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Rejects a null value; an object of any other type fails at the cast below with
        // ClassCastException.
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        val instance: WorkerAddressSetRequest.Address = value as WorkerAddressSetRequest.Address
        writer.beginObject()
        writer.name("street")
        stringAdapter.toJson(writer, instance.street)
        writer.name("streetNumber")
        // The names of optional fields are written even when their value is null.
        nullableStringAdapter.toJson(writer, instance.streetNumber)
        writer.name("streetName")
        nullableStringAdapter.toJson(writer, instance.streetName)
        writer.name("zipcode")
        stringAdapter.toJson(writer, instance.zipcode)
        writer.name("extra")
        stringAdapter.toJson(writer, instance.extra)
        writer.name("city")
        stringAdapter.toJson(writer, instance.city)
        writer.name("country")
        stringAdapter.toJson(writer, instance.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressSetRequest.Address)"
}
