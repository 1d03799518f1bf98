/*
 * Reads and writes WorkerLanguageDeleteRequest as a JSON object with a required, non-null "ids"
 * string list, and hands the list itself to a Moshi list adapter. fromJson gathers problems into a
 * set of messages and throws them together after the object closes, so a null value or a missing
 * key ends in one JsonDataException.
 */
package com.soldania.feature.network.service.request.resume.language

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerLanguageDeleteRequestJsonAdapter(moshi: Moshi) :
   JsonAdapter<WorkerLanguageDeleteRequest>() {

   private val options: JsonReader.Options = JsonReader.Options.of("ids")

   private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
         emptySet(), "ids")

   override fun fromJson(reader: JsonReader): WorkerLanguageDeleteRequest {
      // Despite its name, this set holds error messages, not request ids; because it is a set,
      // identical messages collapse into one.
      var ids: Set<String?> = emptySet()
      var listId: List<String>? = null
      var listIdSet = false
      var missingListId = false
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown keys are skipped along with their values, so extra fields do not fail
               // parsing.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               val list = listAdapter.fromJson(reader)
               if (list == null) {
                  // Marking the key as missing here keeps the later missing-property check from
                  // adding a second message for {"ids": null}.
                  ids = ids + Util.unexpectedNull("ids", "ids", reader).message
                  missingListId = true
               }
               else {
                  listId = list
                  listIdSet = true
               }
            }
         }
      }
      reader.endObject()
      if (!(listIdSet || missingListId)) {
         ids = ids + Util.missingProperty("ids", "ids", reader).message
      }
      if (ids.size != 0) throw JsonDataException(ids.joinToString("\n"))
      @Suppress("UNCHECKED_CAST")
      val result = WorkerLanguageDeleteRequest(
         ids = listId as List<String>
      )
      return result
   }

   override fun toJson(writer: JsonWriter, value: WorkerLanguageDeleteRequest?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("ids")
      listAdapter.toJson(writer, value.ids)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerLanguageDeleteRequest)"
}
