/*
 * Reads and writes WorkerAddress as a JSON object with the keys address, category and location,
 * passing each value to an adapter got from Moshi. fromJson walks the object once and notes in a
 * bit mask which defaulted keys appeared. It collects null errors along the way and only then
 * builds the object, filling in defaults for absent keys. Unknown keys are skipped. toJson always
 * names all three keys in fixed order.
 */
package com.soldania.core.data.model.worker.profile

import com.soldania.core.data.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JsonAdapter for [WorkerAddress] with the following [Moshi] data class annotation:
 * Note that this class has been generated and should not be modified.
 *
 * @JsonClass(generateAdapter = true)
 * data class WorkerAddress(
 *  val address: Address?,
 *  val category: Category = Category.HOME,
 *  val location: LatLng? = null
 * )
 * */

class WorkerAddressJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerAddress>() {

    /**
     * selectName returns these positions, and the when branches below match on them: 0 is address,
     * 1 is category, 2 is location. Any other name gives -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("address", "category", "location")

    private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
            emptySet(), "address")

    private val categoryAdapter: JsonAdapter<WorkerAddress.Category> = moshi.adapter(
            WorkerAddress.Category::class.java, emptySet(), "category")

    private val locationAdapter: JsonAdapter<LatLng?> = moshi.adapter(LatLng::class.java,
            emptySet(), "location")

    override fun toString(): String = "GeneratedJsonAdapter(WorkerAddress)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): WorkerAddress {
        var errors: Set<String?> = emptySet()
        var address: Address? = null
        var category: WorkerAddress.Category? = null
        var location: LatLng? = null

        // Starts with every bit set. Reading category clears bit 1 and reading location clears bit
        // 2. address has no default, so it has no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = addressAdapter.fromJson(reader)
                }
                1 -> {
                    val value = categoryAdapter.fromJson(reader)
                    if (value == null) {
                        // An explicit JSON null for category is collected rather than thrown at
                        // once. All such problems are then reported together after the whole
                        // object has been read.
                        errors = errors + Util.unexpectedNull("category", "category", reader).message
                    } else {
                        category = value
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    location = locationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // With both bits cleared, the mask is -1 with 2 and 4 removed, which is this value, so
        // both keys appeared. The category!! cannot fail, because a null category has already
        // thrown. Example: a body holding only address leaves the mask at -1, so category becomes
        // HOME and location becomes null.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WorkerAddress(
                    address = address,
                    category = category!!,
                    location = location
            )
        } else {
            // Use the defaults for the parameters that were not read
            WorkerAddress(
                    address = address,
                    category = if ((mask0 and (1 shl 1)) == 0) category!!
                    else WorkerAddress.Category.HOME,
                    location = if ((mask0 and (1 shl 2)) == 0) location else null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerAddress?) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }
}
