/*
 * Reads and writes WorkerSetRqthRequest as a JSON object with one "rqth" key, using Moshi's
 * Boolean adapter for the value. fromJson reads to the end of the object, ignoring unknown keys,
 * and then raises a single JsonDataException if "rqth" was null or absent. toJson writes the one
 * key back.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerSetRqthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerSetRqthRequest>() {

   private val options: JsonReader.Options = JsonReader.Options.of("rqth")

   /**
    * This uses the boxed Boolean class, so a JSON null arrives as a Kotlin null and can be
    * reported below instead of defaulting to false.
    */
   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "rqth")

   override fun fromJson(reader: JsonReader): WorkerSetRqthRequest {
      var rqth: Boolean? = null

      // Every error is collected first and reported together
      var errorsSet = emptySet<String?>()
      // Set only when "rqth" is an explicit null, so the check after the loop does not add a
      // second, missing-property message.
      var missingRqth = false

      reader.beginObject()

      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               val value = booleanAdapter.fromJson(reader)
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("rqth", "rqth", reader).message
                  missingRqth = true
               } else {
                  rqth = value
               }
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }

      reader.endObject()

      // For example, {"other":true} skips the unknown key and reaches here with rqth still null
      // and no flag set, so a missing-property error is added.
      if (!missingRqth && rqth == null) {
         errorsSet += EventModel.missingProperty("rqth", "rqth", reader).message
      }

      if (errorsSet.isNotEmpty()) {
         throw JsonDataException(errorsSet.joinToString("\n"))
      }

      // With no errors, rqth holds a parsed true or false, so the !! holds.
      return WorkerSetRqthRequest(rqth!!)
   }

   override fun toJson(writer: JsonWriter, value: WorkerSetRqthRequest?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()

      writer.name("rqth")
      booleanAdapter.toJson(writer, value.rqth)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerSetRqthRequest)"

}
