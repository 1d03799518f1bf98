/*
 * Reads and writes WorkerSetEmergencyContactRequest as a JSON object with the keys "firstname",
 * "lastname" and "phone". One shared String adapter parses each value. fromJson first reads the
 * whole object, skipping unknown keys and flagging explicit nulls per field. After the object
 * ends, it reports each field that never appeared, and throws every gathered message at once in a
 * JsonDataException. toJson writes the three keys in the same order the constructor takes them.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerSetEmergencyContactRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerSetEmergencyContactRequest>() {

   /**
    * The positions in this list are the indices that selectName returns, so the when branches 0, 1
    * and 2 depend on this exact order.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname", "phone")

   /**
    * One adapter parses all three strings; "firstname" is only its label, and each error message
    * names its own field.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstname")

   override fun fromJson(reader: JsonReader): WorkerSetEmergencyContactRequest {
      var firstname: String? = null
      var lastname: String? = null
      var phone: String? = null

      // Every error is collected first and reported together
      var errorsSet = emptySet<String?>()
      // One flag per field records that its key was present with a JSON null, so that field is
      // reported only once, as an unexpected null, and not again as missing.
      var missingFirstname = false
      var missingLastname = false
      var missingPhone = false

      reader.beginObject()

      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               val value = stringAdapter.fromJson(reader)
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("firstname", "firstname", reader).message
                  missingFirstname = true
               } else {
                  firstname = value
               }
            }
            1 -> {
               val value = stringAdapter.fromJson(reader)
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("lastname", "lastname", reader).message
                  missingLastname = true
               } else {
                  lastname = value
               }
            }
            2 -> {
               val value = stringAdapter.fromJson(reader)
               if (value == null) {
                  errorsSet += EventModel.unexpectedNull("phone", "phone", reader).message
                  missingPhone = true
               } else {
                  phone = value
               }
            }
            -1 -> {
               // Unknown keys are skipped name and value, so extra fields sent by the other side
               // do not cause an error.
               reader.skipName()
               reader.skipValue()
            }
         }
      }

      reader.endObject()

      // These three checks run independently, so every absent field adds its own message rather
      // than stopping at the first one.
      if (!missingFirstname && firstname == null) {
         errorsSet += EventModel.missingProperty("firstname", "firstname", reader).message
      }
      if (!missingLastname && lastname == null) {
         errorsSet += EventModel.missingProperty("lastname", "lastname", reader).message
      }
      if (!missingPhone && phone == null) {
         errorsSet += EventModel.missingProperty("phone", "phone", reader).message
      }

      // For example, {"firstname":"A","phone":null} gathers an unexpected-null message for phone
      // and a missing-property message for lastname, which are joined with a newline into one
      // exception.
      if (errorsSet.isNotEmpty()) {
         throw JsonDataException(errorsSet.joinToString("\n"))
      }

      // An empty error set means all three fields were read as non-null strings, so none of the !!
      // can throw.
      return WorkerSetEmergencyContactRequest(firstname!!, lastname!!, phone!!)
   }

   override fun toJson(writer: JsonWriter, value: WorkerSetEmergencyContactRequest?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()

      writer.name("firstname")
      stringAdapter.toJson(writer, value.firstname)

      writer.name("lastname")
      stringAdapter.toJson(writer, value.lastname)

      writer.name("phone")
      stringAdapter.toJson(writer, value.phone)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerSetEmergencyContactRequest)"

}
