/*
 * Converts between JSON objects and MedicalVisitAppointmentOutput, typed as its
 * IziCoreNetworkObject base. fromJson reads keys in any order and skips unknown ones. It gathers
 * every null or missing-field message and throws them together in one JsonDataException after the
 * whole object is consumed. A bit mask records which defaulted fields were present and chooses
 * between the plain constructor and the default-arguments constructor. The keys __type, objectId
 * and className are applied after construction, and toJson writes all ten keys back.
 */
package com.soldania.feature.network.data.model.norvolor

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util as EventModel
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

class MedicalVisitAppointmentOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<IziCoreNetworkObject>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson depend
     * on this exact order. Any key that is not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "address",
        "cancellationText",
        "location",
        "map",
        "isCancellable",
        "convocation",
        "__type",
        "objectId",
        "className"
    )
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "date")
    /**
     * One String adapter serves address, cancellationText, __type, objectId and className. The
     * name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")
    private val locationAdapter: JsonAdapter<IziCoreNetworkGeoPoint?> =
        moshi.adapter(
            IziCoreNetworkGeoPoint::class.java,
            emptySet(),
            "location"
        )
    /**
     * Shared by map and convocation, which are both IziCoreNetworkFile values.
     */
    private val fileAdapter: JsonAdapter<IziCoreNetworkFile?> =
        moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "map")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isCancellable")

    override fun fromJson(reader: JsonReader): IziCoreNetworkObject? {
        var date: Date? = null
        var address: String? = null
        var cancellationText: String? = null
        var location: IziCoreNetworkGeoPoint? = null
        var map: IziCoreNetworkFile? = null
        var convocation: IziCoreNetworkFile? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Messages accumulate here instead of throwing at once, so one exception can report every
        // bad field.
        var jsonDataError2 = emptySet<String?>()
        reader.beginObject()
        var isCancellable = false
        // Set to 1 when date was present but null, so the missing-property check after the loop
        // does not report date a second time.
        var dateNullReported = 0
        // A set bit means the matching optional constructor parameter was absent and keeps its default
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // -1 marks an unlisted key. Both its name and its whole value are skipped so
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Date is required and has no default, so this branch clears no mask bit and
                    // bit 0 stays set in every case.
                    date = this.dateAdapter.fromJson(reader)
                    if (date == null) {
                        jsonDataError2 += EventModel.unexpectedNull("date", "date", reader).message
                        dateNullReported = 1
                    }
                }

                1 -> {
                    address = this.stringAdapter.fromJson(reader)
                    if (address == null) {
                        jsonDataError2 += EventModel.unexpectedNull("address", "address", reader).message
                    }
                    // Clears bit 1 even when the value is null, but a null has already queued an
                    // error that is thrown before construction.
                    mask = mask and 2.inv()
                }

                2 -> {
                    cancellationText = this.stringAdapter.fromJson(reader)
                    if (cancellationText == null) {
                        jsonDataError2 += EventModel.unexpectedNull(
                            "cancellationText",
                            "cancellationText",
                            reader
                        ).message
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    // location and map accept null without error because both parameters are
                    // nullable.
                    location = this.locationAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    map = this.fileAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // A null here is reported as an error; it does not fall back to the default
                    // false.
                    val booleanConvert = this.booleanAdapter.fromJson(reader)
                    if (booleanConvert == null) {
                        jsonDataError2 += EventModel.unexpectedNull(
                            "isCancellable",
                            "isCancellable",
                            reader
                        ).message
                    } else {
                        isCancellable = booleanConvert
                    }
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    convocation = this.fileAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                // The three base-class keys are not constructor parameters, so they clear no mask
                // bits. They are kept only for assignment after construction.
                7 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        jsonDataError2 += EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }

                8 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        jsonDataError2 += EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                9 -> {
                    className = this.stringAdapter.fromJson(reader)
                    if (className == null) {
                        jsonDataError2 += EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()
        // Reports date as missing only when its key never appeared, since a present-but-null date
        // was already reported in the loop.
        if (dateNullReported == 0 && date == null) {
            jsonDataError2 += EventModel.missingProperty("date", "date", reader).message
        }
        if (jsonDataError2.isNotEmpty()) {
            throw JsonDataException(jsonDataError2.joinToString("\n"))
        }
        // Starting from -1, clearing bits 1 to 6 (0x7E) for the six defaulted fields gives
        // 0xFFFFFF81, which is -127. Equality therefore means every optional key was present, and
        // the plain constructor runs. If only map were absent, mask would be -127 or 0x10 = -111,
        // and the synthetic constructor would run. That constructor takes the mask plus a
        // DefaultConstructorMarker and uses the default for each set bit, ignoring the value
        // passed in.
        val output: IziCoreNetworkObject = if (mask == -127) {
            // These casts hold because a null date, address or cancellationText would already have
            // caused the throw above.
            MedicalVisitAppointmentOutput(
                date!!,
                address as String,
                cancellationText as String,
                location,
                map,
                isCancellable,
                convocation
            )
        } else {
            // Goes through the default-arguments constructor so that absent fields get their defaults
            MedicalVisitAppointmentOutput::class.java.getDeclaredConstructor(
                Date::class.java,
                String::class.java,
                String::class.java,
                IziCoreNetworkGeoPoint::class.java,
                IziCoreNetworkFile::class.java,
                Boolean::class.java,
                IziCoreNetworkFile::class.java,
                Int::class.java,
                DefaultConstructorMarker::class.java
            ).newInstance(
                date,
                address,
                cancellationText,
                location,
                map,
                isCancellable,
                convocation,
                mask,
                null
            )
        }
        // Each field is assigned only when its key held a string, so an absent key leaves the
        // value the base class already has.
        if (type != null) {
            output.__type = type
        }
        if (objectId != null) {
            output.objectId = objectId
        }
        if (className != null) {
            output.className = className
        }
        return output
    }

    /**
     * Null throws instead of writing JSON null; callers must wrap the adapter with nullSafe to
     * write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only MedicalVisitAppointmentOutput can be written, because any other
        // IziCoreNetworkObject subclass fails this cast.
        val output = value as MedicalVisitAppointmentOutput
        writer.beginObject()
        writer.name("date")
        this.dateAdapter.toJson(writer, output.date)
        writer.name("address")
        this.stringAdapter.toJson(writer, output.address)
        writer.name("cancellationText")
        this.stringAdapter.toJson(writer, output.cancellationText)
        writer.name("location")
        this.locationAdapter.toJson(writer, output.location)
        writer.name("map")
        this.fileAdapter.toJson(writer, output.map)
        writer.name("isCancellable")
        this.booleanAdapter.toJson(
            writer, value.isCancellable
        )
        writer.name("convocation")
        this.fileAdapter.toJson(writer, output.convocation)
        writer.name("__type")
        this.stringAdapter.toJson(writer, output.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, output.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NorvoLorAppointmentOutput)"
    }
}
