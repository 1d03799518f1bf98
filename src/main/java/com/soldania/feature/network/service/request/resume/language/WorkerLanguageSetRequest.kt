/*
 * Models a request that sets a worker's languages, where each entry holds an optional record id, a
 * language id and an integer level. Entries can be built from a WorkerLanguage, sent as JSON under
 * "languages", and parcelled as a count followed by each entry's three fields in a fixed order
 * that the CREATOR objects read back.
 */
package com.soldania.feature.network.service.request.resume.language

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.data.model.cv.language.WorkerLanguage

@JsonClass(generateAdapter = true)
data class WorkerLanguageSetRequest(
   @Json(name = "languages") val languages: List<Language>
) : Parcelable {

   // Written as the list size followed by each language, without null markers.
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(languages.size)
      for (language in languages) {
         language.writeToParcel(dest, flags)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   @JsonClass(generateAdapter = true)
   data class Language(
      @Json(name = "id") val id: String?,
      @Json(name = "languageId") val languageId: String,
      @Json(name = "level") val level: Int
   ) : Parcelable {

      // A blank id is sent as null.
      constructor(language: WorkerLanguage) : this(
         id = language.id.takeUnless(String::isBlank),
         languageId = language.languageId,
         level = requireNotNull(language.languageLevel?.level).toInt()
      )

      /**
       * The field order here must match createFromParcel below; reordering either side misreads
       * every later value.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
         dest.writeString(id)
         dest.writeString(languageId)
         dest.writeInt(level)
      }

      override fun describeContents(): Int {
         return 0
      }

      companion object CREATOR : Parcelable.Creator<Language> {
         override fun createFromParcel(parcel: Parcel): Language {
            return Language(
               parcel.readString(),
               parcel.readString()!!,
               parcel.readInt()
            )
         }

         override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
         }
      }
   }

   companion object CREATOR : Parcelable.Creator<WorkerLanguageSetRequest> {
      override fun createFromParcel(parcel: Parcel): WorkerLanguageSetRequest {
         // The list is rebuilt by reading exactly the count written first; entries carry no null
         // markers, so a mismatched count shifts all following reads.
         val size = parcel.readInt()
         val list = ArrayList<Language>(size)
         repeat(size) {
            list.add(Language.CREATOR.createFromParcel(parcel))
         }
         return WorkerLanguageSetRequest(list)
      }

      override fun newArray(size: Int): Array<WorkerLanguageSetRequest?> {
         return arrayOfNulls(size)
      }
   }
}
