/*
 * Reads and writes WorkerSecurityFaceMatchRequest as a JSON object with one "file" key, handing
 * the value to a Moshi adapter for IziCoreNetworkFile. fromJson reads the whole object first,
 * ignoring unknown keys, and only then checks what it gathered. An explicit null and an absent key
 * each add their own error message, and the messages are thrown together in one JsonDataException.
 * toJson writes the same single key back.
 */
package com.soldania.feature.network.service.request.worker

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerSecurityFaceMatchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerSecurityFaceMatchRequest>() {

   private val options: JsonReader.Options = JsonReader.Options.of("file")

   /**
    * The third argument, "iban", is only the field name this adapter is labelled with; the JSON
    * key comes from options.
    */
   private val fileAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "iban")

   override fun fromJson(reader: JsonReader): WorkerSecurityFaceMatchRequest {
      var file: IziCoreNetworkFile? = null

      // Every error is collected first and reported together
      var errorsSet = emptySet<String?>()
      // This flag is set when "file" was present but null, so the check after the loop does not
      // also report the key as missing.
      var missingFile = false

      reader.beginObject()

      while (reader.hasNext()) {
         // selectName returns the index of the name in options (0 for "file") or -1 for any other
         // name.
         when (reader.selectName(options)) {
            0 -> {
               val value = fileAdapter.fromJson(reader)
               // With duplicate keys, a later value overwrites an earlier one, but a null seen
               // earlier still leaves its error and causes the throw.
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("iban", "file", reader).message
                  missingFile = true
               } else {
                  file = value
               }
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }

      reader.endObject()

      // For example, {} leaves file null with no flag set, so a missing-property message is added,
      // while {"file":null} has already recorded an unexpected-null message here.
      if (!missingFile && file == null) {
         errorsSet += EventModel.missingProperty("iban", "file", reader).message
      }

      if (errorsSet.isNotEmpty()) {
         throw JsonDataException(errorsSet.joinToString("\n"))
      }

      // The !! cannot fail here, because an empty error set means a non-null file was read.
      return WorkerSecurityFaceMatchRequest(file!!)
   }

   override fun toJson(writer: JsonWriter, value: WorkerSecurityFaceMatchRequest?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()

      writer.name("file")
      fileAdapter.toJson(writer, value.iban)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerSecurityFaceMatchRequest)"

}
