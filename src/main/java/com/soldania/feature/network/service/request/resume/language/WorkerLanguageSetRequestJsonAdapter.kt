/*
 * Reads and writes WorkerLanguageSetRequest as a JSON object with a required, non-null "languages"
 * array. Each array element is handled by the Moshi adapter for Language obtained in listAdapter,
 * while fromJson only tracks whether the key was seen and collects error messages to throw after
 * the object ends.
 */
package com.soldania.feature.network.service.request.resume.language

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerLanguageSetRequestJsonAdapter(moshi: Moshi) :
   JsonAdapter<WorkerLanguageSetRequest>() {

   private val options: JsonReader.Options = JsonReader.Options.of("languages")

   private val listAdapter: JsonAdapter<List<WorkerLanguageSetRequest.Language>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
   WorkerLanguageSetRequest.Language::class.java), emptySet(), "languages")

   override fun fromJson(reader: JsonReader): WorkerLanguageSetRequest {
      // This set holds error messages rather than languages; listId holds the parsed list.
      var languages: Set<String?> = emptySet()
      var listId: List<WorkerLanguageSetRequest.Language>? = null
      var listIdSet = false
      var missingListId = false
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               val list = listAdapter.fromJson(reader)
               if (list == null) {
                  languages = languages +
                     Util.unexpectedNull("languages", "languages", reader).message
                  // Setting this flag stops the missing-property check below from adding a second
                  // message for a null value.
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
         // For example, {} leaves both flags false, so only this missing-property message is
         // thrown.
         languages = languages + Util.missingProperty("languages", "languages", reader).message
      }
      // All collected messages are joined by newlines into one exception.
      if (languages.size != 0) throw JsonDataException(
         languages.joinToString("\n"))
      // The cast holds because an empty message set implies that a non-null list was stored.
      @Suppress("UNCHECKED_CAST")
      val result = WorkerLanguageSetRequest(
         languages = listId as List<WorkerLanguageSetRequest.Language>)
      return result
   }

   override fun toJson(writer: JsonWriter, value: WorkerLanguageSetRequest?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("languages")
      listAdapter.toJson(writer, value.languages)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerLanguageSetRequest)"
}
