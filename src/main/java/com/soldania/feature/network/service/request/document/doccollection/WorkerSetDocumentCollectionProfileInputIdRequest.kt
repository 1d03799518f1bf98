/*
 * Carries the identity fields for setting a document collection's profile, usable both as a Moshi
 * JSON body and as an Android Parcelable. It is built from a DocumentCollectionProfileInputId,
 * whose three nullable source fields must already be filled, or rebuilt from a Parcel through
 * CREATOR. CREATOR reads the fields in the same order that writeToParcel writes them.
 */
package com.soldania.feature.network.service.request.document.doccollection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class WorkerSetDocumentCollectionProfileInputIdRequest(
    @Json(name = "documentId") val documentId: String?,
    @Json(name = "lastname") val lastname: String,
    @Json(name = "firstname") val firstname: String,
    @Json(name = "nationality") val nationality: String,
    @Json(name = "dob") val dob: Date,
    @Json(name = "gender") val gender: Int,
    @Json(name = "birthPlace") val birthPlace: String
) : Parcelable {

    /**
     * Throws IllegalStateException when nationality, birthday or gender is null on the input, so
     * callers must fill those before building the request. documentId may stay null.
     */
    constructor(input: DocumentCollectionProfileInputId) : this(
        documentId = input.documentId,
        lastname = input.lastname,
        firstname = input.firstname,
        nationality = checkNotNull(input.nationality),
        dob = checkNotNull(input.birthday),
        gender = checkNotNull(input.gender),
        birthPlace = input.birthPlace,
    )

    /**
     * Reads in exactly the order writeToParcel writes. Each !! throws if a required string comes
     * back null.
     */
    private constructor(parcel: Parcel) : this(
        documentId = parcel.readString(),
        lastname = parcel.readString()!!,
        firstname = parcel.readString()!!,
        nationality = parcel.readString()!!,
        dob = parcel.readSerializable() as Date,
        gender = parcel.readInt(),
        birthPlace = parcel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentId)
        dest.writeString(lastname)
        dest.writeString(firstname)
        dest.writeString(nationality)
        // The Date goes through Java serialization, which the private constructor matches with
        // readSerializable and a cast back to Date.
        dest.writeSerializable(dob)
        dest.writeInt(gender)
        dest.writeString(birthPlace)
    }

    companion object CREATOR : Parcelable.Creator<WorkerSetDocumentCollectionProfileInputIdRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerSetDocumentCollectionProfileInputIdRequest {
            return WorkerSetDocumentCollectionProfileInputIdRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkerSetDocumentCollectionProfileInputIdRequest?> {
            return arrayOfNulls(size)
        }
    }
}
