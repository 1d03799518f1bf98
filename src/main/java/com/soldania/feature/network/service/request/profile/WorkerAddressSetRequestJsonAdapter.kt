/*
 * Reads and writes WorkerAddressSetRequest JSON with Moshi, delegating each of the three keys to
 * its own adapter fetched from the supplied Moshi, including the nested Address and Location
 * adapters. While reading, fromJson collects problems with the required "address" key into a set
 * of messages. After the object closes it also checks whether the key was absent, then throws a
 * single JsonDataException listing every message. category and location may be absent or null.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class WorkerAddressSetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<Any?>() {

    /**
     * The list order fixes the indexes used in fromJson: 0 is category, 1 is address and 2 is
     * location.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "address",
        "location"
    )

    private val categoryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")

    private val addressAdapter: JsonAdapter<WorkerAddressSetRequest.Address> =
        moshi.adapter(WorkerAddressSetRequest.Address::class.java, emptySet(), "address")

    private val locationAdapter: JsonAdapter<WorkerAddressSetRequest.Location?> =
        moshi.adapter(WorkerAddressSetRequest.Location::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): Any? {
        var category: String? = null
        var address: WorkerAddressSetRequest.Address? = null
        var location: WorkerAddressSetRequest.Location? = null
        // Set when "address" was present but null, so no missing-property error is added for it
        var addressWasNull = false
        // Starts empty and grows by set union, so an identical message added twice appears only
        // once in the thrown text.
        var missing = emptySet<String?>()

        reader.beginObject()

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> category = categoryAdapter.fromJson(reader)
                1 -> {
                    val value = addressAdapter.fromJson(reader)
                    when (value) {
                        null -> {
                            // An explicit "address": null records an unexpected-null message here
                            // instead of the missing-property message added after the loop.
                            missing += Util.unexpectedNull("address", "address", reader).message
                            addressWasNull = true
                        }
                        else -> address = value
                    }
                }
                2 -> location = locationAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        when {
            // Reached only for an object with no "address" key at all, such as {"category":"x"},
            // which yields a single missing-property message.
            !addressWasNull && address == null ->
                missing += Util.missingProperty("address", "address", reader).message
        }

        when {
            missing.isNotEmpty() -> throw JsonDataException(missing.joinToString("\n"))
        }

        // address is non-null by this point, because every path that leaves it null put a message
        // in missing and threw above.
        return WorkerAddressSetRequest(category = category, address = address!!, location = location)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Null values are refused outright; only wrapping the adapter with nullSafe() lets a null
        // request be written.
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        val instance: WorkerAddressSetRequest = value as WorkerAddressSetRequest
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, instance.category)
        writer.name("address")
        addressAdapter.toJson(writer, instance.address)
        writer.name("location")
        locationAdapter.toJson(writer, instance.location)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressSetRequest)"
}
