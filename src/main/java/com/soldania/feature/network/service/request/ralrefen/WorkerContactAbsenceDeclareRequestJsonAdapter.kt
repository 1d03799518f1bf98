/*
 * Converts between JSON and WorkerContactAbsenceDeclareRequest. fromJson matches keys by their
 * index in options and reads each value through the String, Date or file adapter. It gathers every
 * null or missing required field into a set and throws them together once the object ends, before
 * calling the constructor. toJson writes the five fields in a fixed order.
 */
package com.soldania.feature.network.service.request.ralrefen

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class WorkerContactAbsenceDeclareRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerContactAbsenceDeclareRequest>() {
        /**
         * The index of each name here is what selectName returns and what the when branches in
         * fromJson expect.
         */
        private val options = JsonReader.Options.of("shiftId", "reason", "startDate", "endDate", "proof")
        private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "shiftId")
        /**
         * Despite its name, this adapter reads and writes Date for both startDate and endDate. The
         * JSON form of a date is whatever the given Moshi supplies for Date.
         */
        private val longAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "startDate")
        private val networkFileAdapter = moshi.adapter<IziCoreNetworkFile?>(IziCoreNetworkFile::class.java, emptySet(), "proof")

        override fun toString(): String {
            return "GeneratedJsonAdapter(" + "WorkerContactAbsenceDeclareRequest" + ")"
        }

        override fun fromJson(reader: JsonReader): WorkerContactAbsenceDeclareRequest {
            // Collected so that all problems are reported in one JsonDataException, joined by
            // newlines.
            var exceptions: Set<String> = emptySet()
            reader.beginObject()
            var shiftId: String? = null
            // Set only when shiftId was given as JSON null, so that field is not also reported as
            // missing. The other three flags work the same way.
            var shiftIdPresent = false
            var reason: String? = null
            var reasonPresent = false
            var startDate: Date? = null
            var startDatePresent = false
            var endDate: Date? = null
            var endDatePresent = false
            var proof: IziCoreNetworkFile? = null
            while (reader.hasNext()) {
                // If a key repeats, the later value replaces the earlier one. Unknown keys are
                // skipped together with their values.
                when (reader.selectName(options)) {
                    0 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("shiftId", "shiftId", reader).message.toString()
                            shiftIdPresent = true
                        } else {
                            shiftId = value
                        }
                    }
                    1 -> {
                        val value = stringAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("reason", "reason", reader).message.toString()
                            reasonPresent = true
                        } else {
                            reason = value
                        }
                    }
                    2 -> {
                        val value = longAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("startDate", "startDate", reader).message.toString()
                            startDatePresent = true
                        } else {
                            startDate = value
                        }
                    }
                    3 -> {
                        val value = longAdapter.fromJson(reader)
                        if (value == null) {
                            exceptions += EventModel.unexpectedNull("endDate", "endDate", reader).message.toString()
                            endDatePresent = true
                        } else {
                            endDate = value
                        }
                    }
                    // proof is optional. Whether it is absent or null, it stays null, which
                    // matches the constructor default, so no mask or default-filling constructor
                    // is needed.
                    4 -> proof = networkFileAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // For {"shiftId":null,"reason":"sick"} this yields three messages: an unexpected null
            // for shiftId, and missing startDate and endDate. All three are thrown together below.
            if (!shiftIdPresent && shiftId == null) {
                exceptions += EventModel.missingProperty("shiftId", "shiftId", reader).message.toString()
            }
            if (!reasonPresent && reason == null) {
                exceptions += EventModel.missingProperty("reason", "reason", reader).message.toString()
            }
            if (!startDatePresent && startDate == null) {
                exceptions += EventModel.missingProperty("startDate", "startDate", reader).message.toString()
            }
            if (!endDatePresent && endDate == null) {
                exceptions += EventModel.missingProperty("endDate", "endDate", reader).message.toString()
            }
            if (exceptions.isNotEmpty()) {
                throw JsonDataException(exceptions.joinToString(separator = "\n"))
            }
            // The !! assertions hold because any null or missing required field has already caused
            // a throw.
            return WorkerContactAbsenceDeclareRequest(
                shiftId = shiftId!!,
                reason = reason!!,
                startDate = startDate!!,
                endDate = endDate!!,
                proof = proof,
            )
        }

        /**
         * Rejects a null value instead of writing JSON null. proof goes through the nullable file
         * adapter, so a null proof follows the writer's serializeNulls setting.
         */
        override fun toJson(writer: JsonWriter, value: WorkerContactAbsenceDeclareRequest?) {
            if (value == null) {
                throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("shiftId")
            stringAdapter.toJson(writer, value.shiftId)
            writer.name("reason")
            stringAdapter.toJson(writer, value.reason)
            writer.name("startDate")
            longAdapter.toJson(writer, value.startDate)
            writer.name("endDate")
            longAdapter.toJson(writer, value.endDate)
            writer.name("proof")
            networkFileAdapter.toJson(writer, value.proof)
            writer.endObject()
        }
    }
