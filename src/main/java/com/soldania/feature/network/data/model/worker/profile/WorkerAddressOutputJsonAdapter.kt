/*
 * Turns WorkerAddressOutput into JSON and back using Moshi. fromJson reads keys in any order into
 * local variables, using a string adapter plus nested adapters for the address and location. It
 * reports every null or missing required value at once, then constructs the object and applies the
 * inherited properties. toJson emits the six keys, nesting the address and location through their
 * own adapters.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class WorkerAddressOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerAddressOutput>() {
    /**
     * Positions in this list become the branch numbers in fromJson, so "location" selects 2 and
     * "__type" selects 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "address",
        "location", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "category")

    /**
     * The address object is parsed by whatever adapter Moshi provides for AddressOutput, so its
     * own rules apply inside the nested object.
     */
    private val nullableAddressOutputAdapter: JsonAdapter<AddressOutput?> = moshi.adapter<AddressOutput?>(AddressOutput::class.java,
        emptySet(), "address")

    /**
     * The location likewise uses the adapter Moshi holds for IziCoreNetworkGeoPoint.
     */
    private val nullableIziCoreNetworkGeoPointAdapter: JsonAdapter<IziCoreNetworkGeoPoint?> = moshi.adapter<IziCoreNetworkGeoPoint?>(IziCoreNetworkGeoPoint::class.java,
        emptySet(), "location")

    override fun fromJson(reader: JsonReader): WorkerAddressOutput {
        // Holds messages from every key in this object; nested adapters that fail throw on their
        // own instead of adding here.
        var errorReportN1: MutableSet<String?> = mutableSetOf()
        reader.beginObject()
        // Becomes true only for a null category, stopping a second, missing-property message for
        // that key after the loop.
        var errorBeenDetected1: Boolean = false
        var dstCategory: String? = null
        var dstAddress: AddressOutput? = null
        var dstLocation: IziCoreNetworkGeoPoint? = null
        var dstType: String? = null
        var dstObjectId: String? = null
        var dstClassName: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in the options table are passed over with their entire value, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // category is the required key: a JSON null adds a message and leaves
                    // dstCategory null.
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "category", "category", reader
                            ).message
                        )
                        errorBeenDetected1 = true
                    }
                    else {
                        dstCategory = fromJsonNull
                    }
                }
                1 -> {
                    // A JSON null or an absent address both leave dstAddress null, which the
                    // constructor accepts.
                    dstAddress = this.nullableAddressOutputAdapter.fromJson(reader)
                }
                2 -> {
                    dstLocation = this.nullableIziCoreNetworkGeoPointAdapter.fromJson(reader)
                }
                3 -> {
                    // Null for __type, objectId or className is reported, but leaving the key out
                    // entirely is not an error.
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "__type", "__type", reader
                            ).message
                        )
                    }
                    else {
                        dstType = fromJsonNull
                    }
                }
                4 -> {
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "objectId", "objectId", reader
                            ).message
                        )
                    }
                    else {
                        dstObjectId = fromJsonNull
                    }
                }
                5 -> {
                    var fromJsonNull: String? = this.stringAdapter.fromJson(reader)
                    if (fromJsonNull == null) {
                        errorReportN1.add(
                            EventModel.unexpectedNull(
                                "className", "className", reader
                            ).message
                        )
                    }
                    else {
                        dstClassName = fromJsonNull
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"address":{...}} with no category adds a missing-property message, while
        // {"category":null} was already reported in the loop and adds nothing here.
        if (!errorBeenDetected1 && null === dstCategory) {
            errorReportN1.add(EventModel.missingProperty("category", "category",
                reader).message)
        }
        // Every collected message goes into one exception, separated by newlines.
        return if (errorReportN1.isNotEmpty()) {
            throw JsonDataException(errorReportN1.joinToString("\n"))
        }
        else {
            // The !! is safe only because an empty error set guarantees that category was read as
            // a non-null string.
            val result: WorkerAddressOutput =
                WorkerAddressOutput(dstCategory!!,
                    dstAddress, dstLocation)
            // Only inherited values that were actually read replace what the new object holds.
            result.let{
                if (dstType != null) {
                    it.type = dstType
                }
                if (dstObjectId != null) {
                    it.objectId = dstObjectId
                }
                if (dstClassName != null) {
                    it.className = dstClassName
                }
            }
            result
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerAddressOutput?) {
        // Throws on a null value before any output, so the writer never starts an object for it.
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("category")
        this.stringAdapter.toJson(writer, value.category)
        writer.name("address")
        // The address and location are written through their nested adapters, so their JSON shape
        // is decided there.
        this.nullableAddressOutputAdapter.toJson(writer, value.address)
        writer.name("location")
        this.nullableIziCoreNetworkGeoPointAdapter.toJson(writer, value.location)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
       return "GeneratedJsonAdapter(${WorkerAddressOutput::class.java.simpleName})"
    }

}
