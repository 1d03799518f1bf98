/*
 * Reads and writes WorkerSecurityFaceMatchUpdateRequest as a JSON object with the keys "id" and
 * "message", using one shared String adapter for both values. fromJson walks the keys, skips
 * unknown names, and records a per-field flag when a value is an explicit null. After the object
 * ends, it adds a missing-property error for each field that was never set and was not flagged.
 * All messages are then thrown together as one JsonDataException. toJson writes both keys in a
 * fixed order.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerSecurityFaceMatchUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerSecurityFaceMatchUpdateRequest>() {

   private val options: JsonReader.Options = JsonReader.Options.of("id", "message")

   /**
    * One String adapter serves both fields; the "id" passed here is only its label, and the error
    * messages below name each field themselves.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

   override fun fromJson(reader: JsonReader): WorkerSecurityFaceMatchUpdateRequest {
      var id: String? = null
      var message: String? = null

      // Every error is collected first and reported together
      var errorsSet = emptySet<String?>()
      // These flags stop a field that was an explicit null from also being reported as missing
      // after the loop.
      var missingId = false
      var missingMessage = false

      reader.beginObject()

      while (reader.hasNext()) {
         // The indices follow the order in options: 0 is "id" and 1 is "message", and -1 means any
         // other key, whose value is then skipped.
         when (reader.selectName(options)) {
            0 -> {
               val value = stringAdapter.fromJson(reader)
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("id", "id", reader).message
                  missingId = true
               } else {
                  id = value
               }
            }
            1 -> {
               val value = stringAdapter.fromJson(reader)
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("message", "message", reader).message
                  missingMessage = true
               } else {
                  message = value
               }
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }

      reader.endObject()

      // For example, {"message":null} produces two messages: an unexpected null for message from
      // the loop and a missing property for id from this check.
      if (!missingId && id == null) {
         errorsSet += EventModel.missingProperty("id", "id", reader).message
      }
      if (!missingMessage && message == null) {
         errorsSet += EventModel.missingProperty("message", "message", reader).message
      }

      // errorsSet is a set, so identical messages appear only once in the joined text.
      if (errorsSet.isNotEmpty()) {
         throw JsonDataException(errorsSet.joinToString("\n"))
      }

      // Both !! are safe here, because with no errors each field was read as a non-null string.
      return WorkerSecurityFaceMatchUpdateRequest(id!!, message!!)
   }

   override fun toJson(writer: JsonWriter, value: WorkerSecurityFaceMatchUpdateRequest?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()

      writer.name("id")
      stringAdapter.toJson(writer, value.id)

      writer.name("message")
      stringAdapter.toJson(writer, value.message)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerSecurityFaceMatchUpdateRequest)"

}
