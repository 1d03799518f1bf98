/*
 * Converts WorkerTravelPreferencesOutput to and from JSON with one adapter per value type:
 * nullable address, Boolean, Int and String. fromJson records every unexpected null and every
 * missing required key in a message set and throws them as one JsonDataException after the object
 * closes. Otherwise it picks a constructor by checking whether workingRadius was read. car and
 * drivingLicence are required, address may be null or absent, workingRadius falls back to the
 * constructor default of 0, and __type, objectId and className are copied on afterwards only when
 * present.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class WorkerTravelPreferencesOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerTravelPreferencesOutput>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson use
     * those positions as their case numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "car",
        "drivingLicence",
        "workingRadius",
        "__type",
        "objectId",
        "className",
    )

    private val nullableAddressOutputAdapter: JsonAdapter<AddressOutput?> =
        moshi.adapter(AddressOutput::class.java, emptySet(), "address")
    /**
     * Shared by car and drivingLicence; the name argument only labels the adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "car")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "workingRadius")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "__type")

    override fun fromJson(reader: JsonReader): WorkerTravelPreferencesOutput {
        var errorMessages = setOf<String?>()
        reader.beginObject()
        var addressValue: AddressOutput? = null
        var carValue: Boolean? = null
        var drivingLicenceValue: Boolean? = null
        // Starts at 0 rather than null because Int fields get no missing check; if the key is
        // absent this value goes unused and the constructor default applies instead.
        var workingRadiusValue: Int = 0
        var typeValue: String? = null
        var objectIdValue: String? = null
        var classNameValue: String? = null
        // Bit 3 is cleared once "workingRadius" was read; a set bit selects the constructor default
        var mask0 = -1

        // Set when the property was present but null, so it is not also reported as missing
        var car_set = false
        var drivingLicence_set = false

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->           {
                    // No null check: address may be JSON null or left out, and both give a null
                    // address.
                    addressValue = nullableAddressOutputAdapter.fromJson(reader)
                }
                1 ->           {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("car", "car",
                            reader)
                        errorMessages += exception.message
                        car_set = true
                    } else {
                        carValue = value
                    }
                }
                2 ->           {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("drivingLicence", "drivingLicence",
                            reader)
                        errorMessages += exception.message
                        drivingLicence_set = true
                    } else {
                        drivingLicenceValue = value
                    }
                }
                3 ->           {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("workingRadius", "workingRadius",
                            reader)
                        errorMessages += exception.message
                    } else {
                        workingRadiusValue = value
                    }
                    // -9 is -1 with bit 3 (value 8) cleared, marking workingRadius as read; it is
                    // set even after a null value, but the recorded error then throws before the
                    // mask is used.
                    mask0 = -9
                }
                4 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("__type", "__type",
                            reader)
                        errorMessages += exception.message
                    } else {
                        typeValue = value
                    }
                }
                5 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("objectId", "objectId",
                            reader)
                        errorMessages += exception.message
                    } else {
                        objectIdValue = value
                    }
                }
                6 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("className", "className",
                            reader)
                        errorMessages += exception.message
                    } else {
                        classNameValue = value
                    }
                }
            }
        }

        reader.endObject()
        // Required booleans: a key that never appeared adds a missing-property message, while one
        // that was null already added its own message and is skipped here by its flag.
        if (car_set.not() && carValue == null) {
            val exception = EventModel.missingProperty("car", "car",
                reader)
            errorMessages += exception.message
        }
        if (drivingLicence_set.not() && drivingLicenceValue == null) {
            val exception = EventModel.missingProperty("drivingLicence", "drivingLicence",
                reader)
            errorMessages += exception.message
        }
        if (errorMessages.isNotEmpty()) {
            throw JsonDataException(errorMessages.joinToString("\n"))
        }

        // Example: {"car":true,"drivingLicence":false} leaves mask0 at -1, so the second
        // constructor is used and workingRadius is 0; adding "workingRadius":15 sets mask0 to -9
        // and passes 15. The !! on car and drivingLicence is reached only when no message was
        // recorded, which rules out a null for either.
        return (if (mask0 == -9) {
            WorkerTravelPreferencesOutput(address = addressValue,car = carValue!!,drivingLicence = drivingLicenceValue!!,workingRadius = workingRadiusValue)
        } else {
            WorkerTravelPreferencesOutput(address = addressValue,car = carValue!!,drivingLicence = drivingLicenceValue!!)
        }).apply {
            if (typeValue != null) type = typeValue
            if (objectIdValue != null) objectId = objectIdValue
            if (classNameValue != null) className = classNameValue
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerTravelPreferencesOutput?) {
        // A null object throws before beginObject, so nothing partial is written.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // The address key is written even when null, and the metadata keys come last, in the
            // same order as the options list.
            writer.name("address")
            this.nullableAddressOutputAdapter.toJson(writer, value.address)
            writer.name("car")
            this.booleanAdapter.toJson(writer, value.car)
            writer.name("drivingLicence")
            this.booleanAdapter.toJson(writer, value.drivingLicence)
            writer.name("workingRadius")
            intAdapter.toJson(writer, value.workingRadius)
            writer.name("__type")
            this.stringAdapter.toJson(writer, value.type)
            writer.name("objectId")
            this.stringAdapter.toJson(writer, value.objectId)
            writer.name("className")
            this.stringAdapter.toJson(writer, value.className)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerTravelPreferencesOutput)"
    }
}
