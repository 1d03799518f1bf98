/*
 * Reads and writes WorkerLanguageSetRequest.Language as a JSON object with an optional "id", a
 * required string "languageId" and a required integer "level". fromJson matches each key by its
 * index in options and keeps a set flag and a missing flag for each required field. Once the
 * object ends, it throws one JsonDataException that lists every null or absent required field.
 */
package com.soldania.feature.network.service.request.resume.language

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerLanguageSetRequest_LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<
   WorkerLanguageSetRequest.Language>() {

   /**
    * selectName returns these positions, 0 for id through 2 for level, and -1 for any other key.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id",
      "languageId", "level")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "languageId")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "level")

   override fun fromJson(reader: JsonReader): WorkerLanguageSetRequest.Language {
      // id has no flags because both null and absence are accepted and leave it null.
      var id: String? = null
      // This set collects error messages across all fields so that several problems are reported
      // together.
      var set: Set<String?> = emptySet()
      var languageId: String? = null
      var languageIdSet = false
      var missingLanguageId = false
      var level: Int? = null
      var levelSet = false
      var missingLevel = false
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               id = nullableStringAdapter.fromJson(reader)
            }
            1 -> {
               val languageIdValue = stringAdapter.fromJson(reader)
               if (languageIdValue == null) {
                  set = set +
                     Util.unexpectedNull("languageId", "languageId", reader).message
                  missingLanguageId = true
               }
               else {
                  languageId = languageIdValue
                  languageIdSet = true
               }
            }
            2 -> {
               val levelValue = intAdapter.fromJson(reader)
               if (levelValue == null) {
                  set = set +
                     Util.unexpectedNull("level", "level", reader).message
                  missingLevel = true
               }
               else {
                  level = levelValue
                  levelSet = true
               }
            }
         }
      }
      reader.endObject()
      if (!(languageIdSet || missingLanguageId)) {
         set = set +
            Util.missingProperty("languageId", "languageId", reader).message
      }
      // For example, {"languageId":"x"} leaves levelSet and missingLevel false, which adds only
      // the missing-property message for level.
      if (!(levelSet || missingLevel)) {
         set = set +
            Util.missingProperty("level", "level", reader).message
      }
      if (set.size != 0) throw JsonDataException(
         set.joinToString("\n"))
      // Both assertions hold because an empty message set means each required field was read as
      // non-null.
      return WorkerLanguageSetRequest.Language(id = id, languageId = languageId!!,
         level = level!!)
   }

   override fun toJson(writer: JsonWriter, value: WorkerLanguageSetRequest.Language?) {
      if (value == null) {
         throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      // id goes through the nullable adapter, so a null id is passed to the writer as a JSON null.
      nullableStringAdapter.toJson(writer, value.id)
      writer.name("languageId")
      stringAdapter.toJson(writer, value.languageId)
      writer.name("level")
      intAdapter.toJson(writer, value.level)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(WorkerLanguageSetRequest.Language)"
}
